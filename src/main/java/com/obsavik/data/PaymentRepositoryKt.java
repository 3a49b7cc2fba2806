/*
 * Empty final class with no fields or methods.
 */
package com.obsavik.data;

public final class PaymentRepositoryKt {
}
