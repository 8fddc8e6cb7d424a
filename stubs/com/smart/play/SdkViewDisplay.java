/*
 * Stand-in for the cloud phone SDK's software-decoding display (see BaseDisplay).
 */
package com.smart.play;

public class SdkViewDisplay extends BaseDisplay {
}
