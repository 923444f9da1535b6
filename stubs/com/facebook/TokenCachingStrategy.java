package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3.x TokenCachingStrategy (a parameter type only).
 */
public abstract class TokenCachingStrategy {
}
