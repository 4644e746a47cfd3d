/*
 * A list whose iterators skip null slots and stop at the size the list had when each iterator was
 * made, so items appended during a loop are not visited. Each iterator raises a shared lock count
 * when created. It lowers the count once, when it first reports that no elements are left. When
 * the count reaches zero and pendingCompaction is set, the null slots are removed.
 */
package com.kwai.modules.middleware.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class IterationSafeList<E> implements Iterable<E> {
    public final List<E> items = new ArrayList<>();
    private int lockCount = 0;
    /**
     * Set, compaction waits until every live iterator has run to its end.
     */
    private boolean pendingCompaction = false;

    /**
     * @return The number of elements in the list, inclusive of both null and not null items.
     */
    private int size() {
        return items.size();
    }

    /**
     * Removes all null items from the list.
     */
    private void compact() {
        // Going from the end keeps the indices still to be checked in place. For example, [a,
        // null, b, null] becomes [a, b].
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
    }

    private void endIteration() {
        // An iterator dropped before it runs out never calls this, so the count stays raised and
        // compaction never happens.
        lockCount--;
        if (lockCount > 0) {
            return;
        }
        if (!pendingCompaction) {
            return;
        }
        pendingCompaction = false;
        compact();
    }

    private E getAt(int index) {
        return items.get(index);
    }

    private void beginIteration() {
        lockCount += 1;
    }

    @Override
    public Iterator<E> iterator() {
        return new SafeIterator();
    }

    private class SafeIterator implements Iterator<E> {
        private int cursor;
        private boolean exhausted;
        /**
         * The size saved when the iterator was made. Removing entries from items while the
         * iterator is live makes getAt throw IndexOutOfBoundsException.
         */
        private int size;

        private void release() {
            // This makes release idempotent, so repeated hasNext() or next() calls at the end
            // lower the lock count only once.
            if (exhausted) {
                return;
            }
            exhausted = true;
            endIteration();
        }

        @Override
        public boolean hasNext() {
            int cursor = this.cursor;
            // The scan runs on a local copy, so hasNext() skips nulls without moving the real
            // cursor.
            for (; cursor < size && getAt(cursor) == null; cursor++) ;
            if (cursor < size) {
                return true;
            }
            release();
            return false;
        }

        @Override
        public E next() {
            // next() skips nulls by itself, so it also works without a hasNext() call first.
            while (cursor < size && getAt(cursor) == null) {
                cursor++;
            }
            if (cursor >= size) {
                release();
                throw new NoSuchElementException();
            }
            return getAt(cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private SafeIterator() {
            beginIteration();
            size = IterationSafeList.this.size();
        }
    }
}
