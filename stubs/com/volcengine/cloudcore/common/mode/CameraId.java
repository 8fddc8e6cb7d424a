// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudcore.common.mode;

public enum CameraId { FRONT, BACK }
