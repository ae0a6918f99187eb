/*
 * Callback with one Fire method that DelayEventQueue runs later.
 */
package com.welvavik.products.inigma.Android;

interface DelayEvent { void Fire(); }
