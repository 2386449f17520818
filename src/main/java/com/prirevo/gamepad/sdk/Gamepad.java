/*
 * Static facade over the gamepad framework, plus one handle object per player slot. init builds
 * the device manager through InputObjectFactory and must run before the calls that use
 * mDeviceManager without a null check; pause and resume simply do nothing until then. Each query
 * looks up the device for a GamepadNumber and returns a neutral value when none is connected.
 * String-alias queries first resolve the name through the shared AliasMapper, and the instance
 * methods forward to the static ones with the handle's own number.
 */
package com.prirevo.gamepad.sdk;

import android.content.Context;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.ButtonAction;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.input.GamepadDevice;
import com.prirevo.gamepad.sdk.input.GamepadDeviceManager;
import com.prirevo.gamepad.sdk.input.InputObjectFactory;

public final class Gamepad {

	/**
	 * Four handles, one per GamepadNumber, created once by initDefaults; getGamepad hands out
	 * these same objects.
	 */
	public static Gamepad First;
	public static Gamepad Second;
	public static Gamepad Third;
	public static Gamepad Forth;

	GamepadNumber mNumber;
	GamepadDeviceType mdevType;

	/**
	 * Shared by every handle and every static call; null until init runs.
	 */
	static GamepadDeviceManager mDeviceManager;
	static AliasMapper mMapper;

	static void initDefaults() {
		mMapper = new AliasMapper();

		First = new Gamepad(GamepadNumber.First);
		Second = new Gamepad(GamepadNumber.Second);
		Third = new Gamepad(GamepadNumber.Third);
		Forth = new Gamepad(GamepadNumber.Forth);
	}

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{1139, 1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1148, 1149, 1150, 1151,
				1152, 1153, 1154, 1155, 1156, 1157, 1158, 1159, 1160, 1161, 1162, 1163, 1164, 1165, 1166, 1167, 1168,
				1169});
		// Runs when the class loads, so the mapper and the four handles exist before init is ever
		// called.
		initDefaults();
	}

	Gamepad(GamepadNumber number) {
		mNumber = number;
	}

	/**
	 * Initialize the gamepad framework
	 */
	public static void init(Context context) {
		// Every later static call goes to this instance, so init on it must follow the factory
		// call here.
		mDeviceManager = InputObjectFactory.getInstance(context);
		mDeviceManager.init();
	}

	/**
	 * exit the gamepad framework
	 */
	public static void exit() {
		mDeviceManager.exit();
	}

	public static void pause() {
		if (mDeviceManager != null) {
			mDeviceManager.pause();
		}
	}

	public static void resume() {
		if (mDeviceManager != null) {
			mDeviceManager.resume();
		}
	}

	public static void addListener(GamepadListener listener) {
		mDeviceManager.addListener(listener);
	}

	public static void removeListener(GamepadListener listener) {
		mDeviceManager.removeListener(listener);
	}

	public static String[] getNames() {
		return mDeviceManager.getGamepadNames();
	}

	public static boolean isConnected(GamepadNumber number) {
		GamepadDevice dev = mDeviceManager.getGamepadDevice(number);
		return dev != null;
	}

	public static float getAxis(GamepadNumber number, AxisCode axisCode) {
		GamepadDevice dev = mDeviceManager.getGamepadDevice(number);
		// A missing device reads as 0.0f rather than failing.
		return dev == null ? 0.0f : dev.getAxis(axisCode);
	}

	public static float getAxis(GamepadNumber number, String axisAlias) {
		// A binding made for this number wins over the bare alias, as AliasMapper.getAxis tries
		// the numbered key first.
		AxisCode axisCode = mMapper.getAxis(axisAlias, number);
		return getAxis(number, axisCode);
	}

	public static ButtonAction getButton(GamepadNumber number,
			ButtonCode buttonCode) {
		GamepadDevice dev = mDeviceManager.getGamepadDevice(number);
		// An absent device reports BTN_ACTION_UP, so getButtonDown on it yields false.
		return dev == null ? ButtonAction.BTN_ACTION_UP : dev
				.getButton(buttonCode);
	}

	public static ButtonAction getButton(GamepadNumber number,
			String buttonAlias) {
		ButtonCode btnCode = mMapper.getButton(buttonAlias, number);
		return getButton(number, btnCode);
	}

	public static boolean getButtonUp(GamepadNumber number,
			ButtonCode buttonCode) {
		GamepadDevice dev = mDeviceManager.getGamepadDevice(number);
		// Unlike getButton, this asks the device for its button-up state, and gives false when no
		// device is connected.
		return dev == null ? false : dev.getButtonUp(buttonCode);
	}

	public static boolean getButtonUp(GamepadNumber number, String buttonAlias) {
		ButtonCode btnCode = mMapper.getButton(buttonAlias, number);
		return getButtonUp(number, btnCode);
	}

	/**
	 * Forwards to the manager's reset of cached button-up state for the gamepads; what is cleared
	 * is decided there.
	 */
	public static void resetButtonUp() {
		mDeviceManager.resetGamepadsButtonUpCached();
	}

	/**
	 * Overloads pick the table by argument type: a ButtonCode goes to the button map and an
	 * AxisCode to the axis map. The variants taking a GamepadNumber bind the alias only for that
	 * slot.
	 */
	public static void Map(String alias, ButtonCode btnCode) {
		mMapper.setButtonAlias(alias, btnCode);
	}

	public static void Map(String alias, ButtonCode btnCode,
			GamepadNumber number) {
		mMapper.setButtonAlias(alias, btnCode, number);
	}

	public static void Map(String alias, AxisCode axisCode) {
		mMapper.setAxisAlias(alias, axisCode);
	}

	public static void Map(String alias, AxisCode axisCode, GamepadNumber number) {
		mMapper.setAxisAlias(alias, axisCode, number);
	}

	/**
	 * Returns null for a null number, and the default branch also leaves null for any value
	 * outside the four cases.
	 */
	public static Gamepad getGamepad(GamepadNumber num) {
		Gamepad gp = null;
		if (num != null) {
			switch (num) {
			case First:
				gp = First;
				break;
			case Second:
				gp = Second;
				break;
			case Third:
				gp = Third;
				break;
			case Forth:
				gp = Forth;
				break;
			default:
				break;
			}
		}

		return gp;
	}

	/**
	 * Instance methods delegate to the static forms with mNumber, so a handle can be queried even
	 * before its device connects.
	 */
	public boolean isConnected() {
		return isConnected(mNumber);
	}

	public float getAxis(AxisCode axisCode) {
		return getAxis(mNumber, axisCode);
	}

	public float getAxis(String aliasName) {
		return getAxis(mNumber, aliasName);
	}

	/**
	 * Each shortcut fixes one AxisCode and shares getAxis's 0.0f fallback.
	 */
	public float getAxisX() {
		return getAxis(AxisCode.AXIS_X);
	}

	public float getAxisY() {
		return getAxis(AxisCode.AXIS_Y);
	}

	public float getAxisRTrigger() {
		return getAxis(AxisCode.AXIS_RTRIGGER);
	}

	public float getAxisLTrigger() {
		return getAxis(AxisCode.AXIS_LTRIGGER);
	}

	public float getAxisZ() {
		return getAxis(AxisCode.AXIS_Z);
	}

	public float getAxisRZ() {
		return getAxis(AxisCode.AXIS_RZ);
	}

	public float getAxisHatX() {
		return getAxis(AxisCode.AXIS_HAT_X);
	}

	public float getAxisHatY() {
		return getAxis(AxisCode.AXIS_HAT_Y);
	}

	public ButtonAction getButton(ButtonCode btnCode) {
		return getButton(mNumber, btnCode);
	}

	public ButtonAction getButton(String aliasName) {
		return getButton(mNumber, aliasName);
	}

	/**
	 * Each shortcut fixes one ButtonCode and shares getButton's BTN_ACTION_UP fallback.
	 */
	public ButtonAction getButtonX() {
		return getButton(ButtonCode.BUTTON_X);
	}

	public ButtonAction getButtonY() {
		return getButton(ButtonCode.BUTTON_Y);
	}

	public ButtonAction getButtonA() {
		return getButton(ButtonCode.BUTTON_A);
	}

	public ButtonAction getButtonB() {
		return getButton(ButtonCode.BUTTON_B);
	}

	public ButtonAction getButtonR1() {
		return getButton(ButtonCode.BUTTON_R1);
	}

	public ButtonAction getButtonR2() {
		return getButton(ButtonCode.BUTTON_R2);
	}

	public ButtonAction getButtonL1() {
		return getButton(ButtonCode.BUTTON_L1);
	}

	public ButtonAction getButtonL2() {
		return getButton(ButtonCode.BUTTON_L2);
	}

	public ButtonAction getButtonThumbL() {
		return getButton(ButtonCode.BUTTON_THUMBL);
	}

	public ButtonAction getButtonThumbR() {
		return getButton(ButtonCode.BUTTON_THUMBR);
	}

	public ButtonAction getButtonStart() {
		return getButton(ButtonCode.BUTTON_START);
	}

	public ButtonAction getButtonSelect() {
		return getButton(ButtonCode.BUTTON_SELECT);
	}

	/**
	 * Asks the manager directly with this handle's number, with no device lookup here.
	 */
	public boolean anyButtonDown() {
		return mDeviceManager.isAnyButtonDown(mNumber);
	}

	/**
	 * True only for BTN_ACTION_DOWN; any other action, including the UP fallback for an absent
	 * device, gives false.
	 */
	public boolean getButtonDown(ButtonCode btnCode) {
		return getButton(btnCode) == ButtonAction.BTN_ACTION_DOWN;
	}

	public boolean getButtonDown(String aliasName) {
		return getButton(aliasName) == ButtonAction.BTN_ACTION_DOWN;
	}

	/**
	 * Release state comes from getButtonUp on the device rather than from the ButtonAction compare
	 * used by getButtonDown.
	 */
	public boolean getButtonUp(ButtonCode btnCode) {
		return getButtonUp(mNumber, btnCode);
	}

	public boolean getButtonUp(String aliasName) {
		return getButtonUp(mNumber, aliasName);
	}

}
