/*
 * Single-method callback interface whose implementer receives onStopTalk calls.
 */
package com;

public interface VideoClieLinster {
	public void onStopTalk();
}
