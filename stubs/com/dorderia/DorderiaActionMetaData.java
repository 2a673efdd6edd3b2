// Stand-in for the in-app messaging SDK's action metadata (com.dorderia's own, not in the tree):
// what the app could attach to a reported action; nothing in the app makes one.
package com.dorderia;

public class DorderiaActionMetaData {
}
