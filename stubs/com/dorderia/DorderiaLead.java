// Stand-in for the in-app messaging SDK's lead type (com.dorderia's own, not in the tree): a lead
// the app could associate with the device; nothing in the app makes one.
package com.dorderia;

public class DorderiaLead {
}
