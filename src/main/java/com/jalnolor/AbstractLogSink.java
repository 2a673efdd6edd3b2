/*
 * Abstract class that declares nothing, so subclasses inherit no behaviour.
 */
package com.jalnolor;

public abstract class AbstractLogSink {}
