package render;

import com.dueeeke.videoplayer.render.RenderViewFactory;

/**
 * The render view factory of the video feed (a full-page picture per video).
 */
public class VideoRenderViewFactory extends RenderViewFactory {

    public static VideoRenderViewFactory create() {
        return new VideoRenderViewFactory();
    }
}
