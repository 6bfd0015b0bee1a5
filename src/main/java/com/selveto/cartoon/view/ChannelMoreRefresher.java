/*
 * Adapts a ChannelMoreView to LoadCallback: every load() call forwards to that view's
 * loadMoreList.
 */
package com.selveto.cartoon.view;

final class ChannelMoreRefresher implements LoadCallback
{
    final ChannelMoreView channelView;

    ChannelMoreRefresher(ChannelMoreView view)
    {
        channelView = view;
    }

    @Override
    public final void load()
    {
        channelView.loadMoreList();
    }
}
