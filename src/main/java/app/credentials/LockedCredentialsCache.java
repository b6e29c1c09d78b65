/*
 * Keeps an in-memory copy of the wrapped store's credentials behind a fair read-write lock, so
 * repeated reads skip the delegate. A cache miss trades the read lock for the write lock, loads,
 * and downgrades; put and clear change delegate and cache together under the write lock, while
 * getFallback uses neither.
 */
package app.credentials;

import app.auth.Credentials;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockedCredentialsCache implements CredentialsStore {
  public final CredentialsStore delegate;
  public final ReentrantReadWriteLock lock;
  public Credentials cachedCredentials;

  public LockedCredentialsCache(final CredentialsStore delegate) {
    this.delegate = delegate;
    // Fair mode grants the lock in arrival order.
    lock = new ReentrantReadWriteLock(true);
  }

  @Override
  public Credentials get() {
    try {
      lock.readLock().lock();
      // Return cached data.
      if (cachedCredentials != null) {
        return cachedCredentials;
      } else {
        try {
          lock.readLock().unlock();
          lock.writeLock().lock();
          // Another thread may have loaded the cache between dropping the read lock and getting
          // the write lock.
          if (cachedCredentials != null) {
            return cachedCredentials;
          }
          // A null result is not cached, so each later get asks the delegate again.
          cachedCredentials = delegate.get();
          // Acquire read lock before releasing write lock.
          lock.readLock().lock();
          return cachedCredentials;
        } finally {
          lock.writeLock().unlock();
        }
      }
    } finally {
      // Release every read lock still held by this thread.
      final int readCount = lock.getReadHoldCount();
      for (int i = 0; i < readCount; i++) {
        lock.readLock().unlock();
      }
    }
  }

  @Override
  public void put(final Credentials credentials) {
    try {
      lock.writeLock().lock();
      delegate.put(credentials);
      cachedCredentials = credentials;
    } finally {
      lock.writeLock().unlock();
    }
  }

  @Override
  public Credentials getFallback() {
    return delegate.getFallback();
  }

  @Override
  public void clear() {
    try {
      lock.writeLock().lock();
      delegate.clear();
      cachedCredentials = null;
    } finally {
      lock.writeLock().unlock();
    }
  }
}
