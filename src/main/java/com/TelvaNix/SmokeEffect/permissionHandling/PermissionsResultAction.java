package com.TelvaNix.SmokeEffect.permissionHandling;

/**
 * Callback for PermissionsManager: onGranted when every requested permission is granted,
 * otherwise onDenied with the first permission that was refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
