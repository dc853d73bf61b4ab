/*
 * Stand-in for PictureSelector 2's picked-media entry (no registry here serves it). Only the
 * members the app calls.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
}
