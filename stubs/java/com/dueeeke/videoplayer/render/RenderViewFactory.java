/*
 * Stand-in for DKVideoPlayer's render view factory (no registry here serves it): what a VideoView
 * draws its picture with; the stand-in player draws nothing, so a factory only has to exist.
 */
package com.dueeeke.videoplayer.render;

public abstract class RenderViewFactory {
}
