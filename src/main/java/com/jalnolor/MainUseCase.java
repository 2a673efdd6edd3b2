/*
 * A single-method interface. MainViewModel calls proceed, and MainUseCaseImpl implements it.
 */
package com.jalnolor;

/**
 * What the start screen does once its checks pass.
 */
public interface MainUseCase {
    void proceed();
}
