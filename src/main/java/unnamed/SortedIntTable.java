/*
 * Maps int keys back to the position they had in the array passed to build. build interleaves each
 * key with its index into entries, sorts the pairs by key, and lookup binary-searches them. When a
 * table already exists, load only copies the new keys into pendingEntries, and the next lookup
 * rebuilds from them under the object lock.
 */
package unnamed;

public class SortedIntTable {

    public byte kind;
    public int size;
    /**
     * Flat pair array of length size*2, with the key at offset 2i and its original index at 2i+1,
     * sorted ascending by key after build.
     */
    public int[] entries;

    public int pendingSize;
    public int[] pendingEntries;

    public SortedIntTable(byte kind) {
        this.kind = kind;
        this.size = 0;
        this.entries = null;

        this.pendingSize = 0;
        this.pendingEntries = null;

    }

    /**
     * Sorts the pairs in place with an iterative quicksort: a stack of left/right bounds replaces
     * recursion, the first pair of each range is the pivot, and a key and its index always move
     * together. Example: keys {30,10,20} stored as [30,0,10,1,20,2] end as [10,1,20,2,30,0].
     */
    private void sortEntries() {

        int size = this.size;
        if (size < 2) {
            return;
        }

        int[] stack = new int[size * 2];
        int stackTop = 0;

        stack[stackTop++] = 0;
        stack[stackTop++] = size - 1;

        while (stackTop > 0) {

            int right = stack[--stackTop];
            int rightIndex = right;
            int left = stack[--stackTop];
            int leftIndex = left;

            int pivotKey = this.entries[leftIndex * 2];
            int pivotValue = this.entries[leftIndex * 2 + 1];

            int storeIndex = leftIndex;
            int scanIndex = rightIndex + 1;

            while (true) {

                // storeIndex moves right past keys below the pivot and scanIndex moves left past
                // keys at or above it, each stopping at the range bound.
                do {
                    if (storeIndex >= rightIndex) {
                        break;
                    }
                    ++storeIndex;
                } while (this.entries[storeIndex * 2] < pivotKey);

                do {
                    if (scanIndex <= leftIndex) {
                        break;
                    }
                    --scanIndex;
                } while (this.entries[scanIndex * 2] >= pivotKey);

                if (storeIndex >= scanIndex) {

                    break;
                }
                int leftOffset = storeIndex * 2;
                int rightOffset = scanIndex * 2;

                int temp0 = this.entries[leftOffset];
                this.entries[leftOffset] = this.entries[rightOffset];
                this.entries[rightOffset] = temp0;

                int leftValueOffset = leftOffset + 1;
                int rightValueOffset = rightOffset + 1;

                int temp1 = this.entries[leftValueOffset];
                this.entries[leftValueOffset] = this.entries[rightValueOffset];
                this.entries[rightValueOffset] = temp1;

            }

            int pivotOffset = leftIndex * 2;
            int swapOffset = scanIndex * 2;

            this.entries[pivotOffset] = this.entries[swapOffset];
            this.entries[pivotOffset + 1] = this.entries[swapOffset + 1];
            this.entries[swapOffset] = pivotKey;
            this.entries[swapOffset + 1] = pivotValue;

            int partitionEnd = scanIndex - 1;

            if (leftIndex < partitionEnd) {

                stack[stackTop++] = leftIndex;
                stack[stackTop++] = scanIndex - 1;
            }

            if (scanIndex + 1 < rightIndex) {

                stack[stackTop++] = scanIndex + 1;
                stack[stackTop++] = rightIndex;
            }
        }

    }

    /**
     * Always returns 0; before the first build the keys are built at once, otherwise they are
     * copied, so later writes to the caller's array have no effect, and are applied on the next
     * lookup.
     */
    public int load(int size, int[] entries) {
        if (this.entries == null) {
            return this.build(size, entries);
        } else {
            synchronized (this) {
                this.pendingSize = size;
                this.pendingEntries = new int[size];
                System.arraycopy(entries, 0, this.pendingEntries, 0, size);
            }
            return 0;
        }
    }

    public int build(int size, int[] entries) {
        // A zero or negative size or a null array leaves the current table unchanged, so a pending
        // empty load keeps the old keys.
        if (size <= 0 || entries == null) {
            return 0;
        }

        this.size = size;
        this.entries = new int[size * 2];

        int writeIndex = 0;
        for (int i = 0; i < size; i++) {
            this.entries[writeIndex++] = entries[i];
            this.entries[writeIndex++] = i;

        }
        this.sortEntries();

        return 0;
    }

    /**
     * Returns the stored original index for key, or -1 when the table is empty or the key is
     * absent; with duplicate keys it is the index of whichever equal pair the search reaches.
     * Example on [10,1,20,2,30,0]: lookup(20) checks middle pair 1, finds 20, returns 2.
     */
    public synchronized int lookup(int key) {

        if (pendingEntries != null) {
            synchronized (this) {
                build(pendingSize, pendingEntries);
                pendingEntries = null;
            }
        }

        int lowIndex = 0;
        int highIndex = this.size - 1;

        if (highIndex < 0) {
            return -1;
        }

        // binary search
        while (lowIndex <= highIndex) {

            int midIndex = (lowIndex + highIndex) / 2;
            int keyOffset = midIndex * 2;

            int keyValue = this.entries[keyOffset];

            if (key == keyValue) {
                return this.entries[keyOffset + 1];
            }

            if (key < keyValue) {
                highIndex = midIndex - 1;
            } else {
                lowIndex = midIndex + 1;
            }
        }

        return -1;
    }

}
