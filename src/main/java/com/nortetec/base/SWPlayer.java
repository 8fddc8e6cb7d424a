package com.nortetec.base;

/** A player of the Bgs play engine, as handed to SWDataSourceListener's player events. */
public interface SWPlayer {
}
