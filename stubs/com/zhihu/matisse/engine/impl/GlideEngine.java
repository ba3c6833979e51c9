/*
 * Stand-in for the Matisse image picker (an outside library that can't be had), written for this
 * project. Does nothing; it only satisfies SelectionCreator.imageEngine.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
