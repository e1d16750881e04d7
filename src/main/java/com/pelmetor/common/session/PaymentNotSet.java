/*
 * Error that purchaseObs emits when no payment route applies.
 */
package com.pelmetor.common.session;

public class PaymentNotSet extends Exception{
}
