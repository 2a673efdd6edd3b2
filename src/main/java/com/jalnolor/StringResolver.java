/*
 * One-method interface that turns two strings into one, usable as a lambda.
 */
package com.jalnolor;

public interface StringResolver {

  String resolve(String first, String second);
}
