package com.jalnolor;

public interface Transformer {


	/**
	 * Applies this function to the given argument.
	 *
	 * @return the function result
	 */
	Object apply(Object t);
}
