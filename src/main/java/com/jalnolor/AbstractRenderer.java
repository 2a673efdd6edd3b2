/*
 * Empty abstract class; subclasses gain only its type, no members.
 */
package com.jalnolor;

public abstract class AbstractRenderer {}
