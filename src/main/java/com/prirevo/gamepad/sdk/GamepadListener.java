package com.prirevo.gamepad.sdk;

import com.prirevo.gamepad.sdk.event.AxisEvent;
import com.prirevo.gamepad.sdk.event.ButtonEvent;
import com.prirevo.gamepad.sdk.event.StateEvent;

/**
 * Register through Gamepad.addListener only after Gamepad.init, because addListener uses the
 * device manager without a null check.
 */
public interface GamepadListener {
	/**
	 * button event callback method. Called when a button is pressed or
	 * released.
	 */
	public void onButtonEvent(ButtonEvent event);

	/**
	 * axis event callback method. Called when a axis movement is recorded.
	 */
	public void onAxisEvent(AxisEvent event);

	/**
	 * gamepad device changed event callback method. Events of gamepad device
	 * add/remove will trigger this event.
	 */
	public void onStateEvent(StateEvent event);

}
