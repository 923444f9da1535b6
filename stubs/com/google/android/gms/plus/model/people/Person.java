package com.google.android.gms.plus.model.people;

/**
 * Stand-in for the Google+ Person (members the SDK calls).
 */
public interface Person {

	String getDisplayName();

	String getId();
}
