// Stand-in for ItemLocks' LockRepository: the raw slots (storage 0-26, hotbar 27-35) a user has locked.
package com.kirdow.itemlocks.client.data;

import java.util.HashSet;
import java.util.Set;

public class LockRepository {
    private final Set<Integer> lockedSlots = new HashSet<>();

    public boolean isLocked(int slot) {
        return lockedSlots.contains(slot);
    }

    public void setLocked(int slot, boolean locked) {
        if (locked) {
            lockedSlots.add(slot);
        } else {
            lockedSlots.remove(slot);
        }
    }
}
