/*
 * Factory for an XECPublicKeySpec built from curve parameters and the public key's u-coordinate,
 * given as a BigInteger.
 */
package com.jalnolor;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.XECPublicKeySpec;

public abstract class XecKeySpecs {
    public static XECPublicKeySpec create(AlgorithmParameterSpec algorithmParameterSpec, BigInteger bigInteger) {
        return new XECPublicKeySpec(algorithmParameterSpec, bigInteger);
    }
}
