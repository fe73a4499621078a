/*
 * Who a tank belongs to: the player, a friend, or a jelly teaser. The checks are grouped by value.
 * Four of them (own, player-owned, player-controlled, enabled) are true only for own, two (friend,
 * social) only for friend, and the teaser check only for teaserJelly.
 */
package com.ralmeto.android.fishfarm2.aquarium;

public enum Ownership {
    own, friend, teaserJelly;

    public boolean isOwn() {
        return this == Ownership.own;
    }

    public boolean isPlayerOwned() {
        return this == Ownership.own;
    }

    public boolean isFriend() {
        return this == Ownership.friend;
    }

    public boolean isTeaser() {
        return this == Ownership.teaserJelly;
    }

    public boolean isSocial() {
        return this == Ownership.friend;
    }

    public boolean isPlayerControlled() {
        return this == Ownership.own;
    }

    /**
     * The fish's icons and gauges show on the player's own tanks only.
     */
    public boolean isEnabled() {
        return this == Ownership.own;
    }
}
