/*
 * Another empty abstract class with no members, usable only as a supertype.
 */
package com.jalnolor;

public abstract class BaseHelper {}
