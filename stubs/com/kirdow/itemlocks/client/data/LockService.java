// Stand-in for ItemLocks' LockService: hands out the lock repository.
package com.kirdow.itemlocks.client.data;

public class LockService {
    private static final LockRepository REPOSITORY = new LockRepository();

    public static LockRepository getLockRepository() {
        return REPOSITORY;
    }
}
