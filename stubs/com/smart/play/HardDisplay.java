/*
 * Stand-in for the cloud phone SDK's hardware-decoding display (see BaseDisplay).
 */
package com.smart.play;

public class HardDisplay extends BaseDisplay {
}
