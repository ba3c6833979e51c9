/*
 * Single-method callback that hands back one untyped result object on completion.
 */
package com.TelvaNix.SmokeEffect.interfaces;

public interface ICallBack {
	public abstract void onComplete(Object obj);
}
