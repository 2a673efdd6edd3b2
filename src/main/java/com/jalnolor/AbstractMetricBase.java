/*
 * Empty abstract base; it contributes no state or methods to subclasses.
 */
package com.jalnolor;

public abstract class AbstractMetricBase {}
