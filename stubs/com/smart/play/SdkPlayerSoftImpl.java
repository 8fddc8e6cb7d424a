/*
 * Stand-in for the software-decoding variant of the cloud phone SDK's player (see SdkPlayer).
 */
package com.smart.play;

public class SdkPlayerSoftImpl extends SdkPlayer {
}
