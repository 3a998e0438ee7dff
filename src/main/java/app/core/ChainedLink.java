package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Link that keeps its owner context and hands the link it was given back to the owner when detached.
 */
public abstract class ChainedLink extends BaseChainedLink {
    @Override
    public void detach() {
        Callback<Object> param = previousLink;
        if (param != null && param != this) {
            CoroutineContext context = getOwner();
            int initMarker = LinkNode.INIT_MARKER;
            LinkNode linkNode = (LinkNode) context.get(LinkNode.LinkNodeKey.INSTANCE);
            Intrinsics.checkNotNull(linkNode);
            linkNode.release(param);
        }
        previousLink = Sentinels.COMPLETED;
    }

    @Override
    public CoroutineContext getOwner() {
        CoroutineContext delegate = owner;
        Intrinsics.checkNotNull(delegate);
        return delegate;
    }

    public transient Callback<Object> previousLink;
    public final CoroutineContext owner;

    /**
     * Takes the owner from the given callback, if there is one.
     */
    public ChainedLink(Callback<Object> param) {
        this(param, param != null ? param.getOwner() : null);
    }

    public ChainedLink(Callback<Object> param, CoroutineContext context) {
        super(param);
        this.owner = context;

    }
}
