/*
 * Empty final class with no members or behaviour.
 */
package com.mpaas.core.spi.component;

public final class Kyc {

}
