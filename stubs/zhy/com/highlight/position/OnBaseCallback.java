// Stand-in for HighLight (zhy.com.highlight), a guide-overlay library not served here: a position
// callback with an offset that its subclasses add to the tip's margins.
package zhy.com.highlight.position;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }
}
