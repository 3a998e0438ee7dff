/*
 * Stores node weights as a singly linked list threaded through three parallel arrays, keeping
 * entries in ascending node id order. keys, weights and nextLinks share slot indexes, headIndex
 * names the first slot, and node objects are looked up from an id through entityRegistry.slots.
 * Inserting through set or add links a new slot after the last smaller id, registers owner with
 * the node and raises its usageCount, and removal reverses this. Free slots come from tailIndex
 * while the arrays fill, then from slots that remove marked with key -1, and the arrays double
 * when no slot is left.
 */
package app.core;

import java.util.Arrays;

public class SparseWeightSet implements NodeSet.NodeList {

    /**
     * Turns a stored key back into its node object through slots[key]; clear, getEntityAt and
     * toString all rely on this.
     */
    public final ResourceCache entityRegistry;
    public float[] weights;
    /**
     * Node id per slot; -1 marks a slot freed by remove, which a later insertion may reuse.
     */
    public int[] keys;
    /**
     * Slot of the following entry, or -1 at the end of the list.
     */
    public int[] nextLinks;
    public final NodeSet owner;
    /**
     * Number of linked entries; every walk also stops after this many steps, even if the links
     * have not reached -1.
     */
    public int size = 0;
    /**
     * Slot used by the next insertion: it advances past the last used slot while the arrays fill,
     * and once isFull is set it points at the most recently freed slot.
     */
    public int tailIndex;
    /**
     * First slot of the list, or -1 when the list is empty.
     */
    public int headIndex;
    /**
     * Starts at 8 and is doubled together with the arrays, so it matches their length.
     */
    public int capacity;
    /**
     * Set once tailIndex reaches the last slot; after that, insertion looks for freed slots before
     * growing.
     */
    public boolean isFull;

    public SparseWeightSet(NodeSet owner, ResourceCache cache) {
        this.headIndex = -1;
        this.tailIndex = -1;
        this.isFull = false;
        this.capacity = 8;
        this.keys = new int[this.capacity];
        this.nextLinks = new int[this.capacity];
        this.weights = new float[this.capacity];
        this.owner = owner;
        this.entityRegistry = cache;
    }

    /**
     * Divides all weights in this vector by the specified scalar.
     *
     * @param scalar The value to divide by.
     */
    @Override
    public void divideAll(float scalar) {
        // Follows the links, so only live entries change; a scalar of 0 gives infinities or NaN
        // under float division.
        int currentIndex = this.headIndex;
        int count = 0;
        while (currentIndex != -1 && count < this.size) {
            this.weights[currentIndex] /= scalar;
            currentIndex = this.nextLinks[currentIndex];
            count++;
        }
    }

    /**
     * Merges another node set into this one: removes the source's key node and
     * adds the source's weights, scaled by the weight that key node had here.
     *
     * @param source The source node set.
     * @param removeInv Whether nodes dropped from this set are also unregistered from its owner.
     * @return The previous weight of the source's key node in this list.
     */
    @Override
    public float mergeFrom(NodeSet source, boolean removeInv) {
        // Example: this set holds key node K at 2, and source holds A at 3 and B at -1. K is
        // removed, A gains 6 and B gains -2, added to any weights they already had. If K is absent
        // the factor is 0, so add drops every term.
        float prevWeightInThis = getWeight(source.keyNode);
        remove(source.keyNode, removeInv);
        NodeSet.NodeList sourceList = source.entries;
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            WeightedNode decision = sourceList.getEntityAt(i);
            float weight = sourceList.getWeight(decision);
            add(decision, weight * prevWeightInThis, removeInv);
        }
        return prevWeightInThis;
    }

    /**
     * Negates all weights in this vector.
     */
    @Override
    public void negateAll() {
        int currentIndex = this.headIndex;
        int count = 0;
        while (currentIndex != -1 && count < this.size) {
            // Freed slots keep stale weights, but the walk never reaches them.
            this.weights[currentIndex] *= -1f;
            currentIndex = this.nextLinks[currentIndex];
            count++;
        }
    }

    @Override
    public final void clear() {
        // Detaches owner from every linked node, then resets head, tail and size; array contents
        // stay in place and later inserts overwrite them.
        int currentIndex = this.headIndex;
        int count = 0;
        while (currentIndex != -1 && count < this.size) {
            WeightedNode node = entityRegistry.slots[this.keys[currentIndex]];
            if (node != null) {
                node.removeOwner(this.owner);
            }
            currentIndex = this.nextLinks[currentIndex];
            count++;
        }

        this.headIndex = -1;
        this.tailIndex = -1;
        this.isFull = false;
        this.size = 0;
    }

    /**
     * Gets the weight at a given index in the set.
     *
     * @param index The logical index (0 to size - 1).
     * @return The float weight.
     */
    @Override
    public float getWeightAt(int index) {
        // Walks from the head, so the cost grows with the index; an index outside 0..size-1
        // returns 0.
        int currentIndex = this.headIndex;
        int i = 0;
        while (currentIndex != -1 && i < this.size) {
            if (i == index) {
                return this.weights[currentIndex];
            }
            currentIndex = this.nextLinks[currentIndex];
            i++;
        }
        return 0;
    }

    /**
     * Sets a node's weight; a weight of zero removes the node.
     *
     * @param decision The node to set.
     * @param newValue The new weight.
     */
    @Override
    public final void set(WeightedNode decision, float newValue) {
        // Only an exact 0 removes, and that removal always unregisters owner.
        if (newValue == 0) {
            remove(decision, true);
            return;
        }

        int key = decision.id;
        int currentIndex = headIndex;
        int count = 0;
        int prevIndex = -1;

        // The first insertion into an empty list always takes slot 0.
        if(currentIndex == -1) {
            headIndex = 0;
            weights[headIndex] = newValue;
            keys[headIndex] = key;
            nextLinks[headIndex] = -1;
            decision.usageCount++;
            decision.addOwner(owner);
            size++;
            if (!isFull) {
                tailIndex++;
                if (tailIndex >= keys.length) {
                    isFull = true;
                    tailIndex = keys.length - 1;
                }
            }
            return;
        }

        // Walks the whole list. A matching id only overwrites the weight and leaves usageCount and
        // owners unchanged; otherwise prevIndex ends at the last entry with a smaller id, which
        // keeps ascending order. Example: with ids 3 -> 7, inserting 5 links it after 3, while
        // inserting 1 leaves prevIndex -1 and it becomes the head.
        while (currentIndex != -1 && count < this.size) {
            if (this.keys[currentIndex] == key) {
                this.weights[currentIndex] = newValue;
                return;
            }
            if (this.keys[currentIndex] < key) {
                prevIndex = currentIndex;
            }
            currentIndex = this.nextLinks[currentIndex];
            count++;
        }

        // While the arrays fill, the next slot is tailIndex + 1. Once full, the slot at tailIndex
        // is reused only if remove freed it; otherwise keys.length signals that a search is
        // needed.
        int newIdx = tailIndex + 1;
        if (isFull) {
            newIdx = tailIndex;
            if (keys[tailIndex] != -1) {
                newIdx = keys.length;
            }
        }

        // Searches for a freed slot only when fewer entries than slots are in use.
        if (newIdx >= keys.length && size < keys.length) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] == -1) {
                    newIdx = i;
                    break;
                }
            }
        }

        // Growth example: with 8 slots all used and size 8, newIdx is 8, capacity becomes 16 and
        // tailIndex 7. The new entry lands in slot 8, and tailIndex then becomes 8.
        if (newIdx >= keys.length) {
            newIdx = keys.length;
            this.capacity *= 2;
            this.isFull = false;
            tailIndex = newIdx - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.keys = Arrays.copyOf(this.keys, this.capacity);
            this.nextLinks = Arrays.copyOf(this.nextLinks, this.capacity);
        }

        keys[newIdx] = key;
        weights[newIdx] = newValue;

        if (prevIndex != -1) {
            this.nextLinks[newIdx] = this.nextLinks[prevIndex];
            this.nextLinks[prevIndex] = newIdx;
        } else {
            this.nextLinks[newIdx] = this.headIndex;
            this.headIndex = newIdx;
        }
        decision.usageCount += 1;
        decision.addOwner(owner);
        this.size++;
        if (!isFull) {
            tailIndex++;
        }
        // Marks the set full when every slot holds an entry, even if tailIndex has not reached the
        // end.
        if (size >= keys.length) {
            isFull = true;
        }
        if (tailIndex >= keys.length) {
            isFull = true;
            tailIndex = keys.length - 1;
        }
    }

    /**
     * Gets the weight for a entity.
     */
    @Override
    public final float getWeight(WeightedNode decision) {
        int currentIndex = this.headIndex;
        int count = 0;
        while (currentIndex != -1 && count < this.size) {
            // Matches by id, so a node that is not present yields 0, the same as a stored zero
            // weight.
            if (this.keys[currentIndex] == decision.id) {
                return this.weights[currentIndex];
            }
            currentIndex = this.nextLinks[currentIndex];
            count++;
        }
        return 0;
    }

    /**
     * Removes a entity from the vector.
     *
     * @return The weight of the removed entity, or 0f if not found.
     */
    @Override
    public final float remove(WeightedNode decision, boolean removeInv) {
        int currentIndex = headIndex;
        if (currentIndex == -1) {
            return 0;
        }
        int count = 0;
        int prevIndex = -1;
        int originalHead = headIndex;
        while (currentIndex != -1 && count < size) {
            int nextIndex = nextLinks[currentIndex];
            if (keys[currentIndex] == decision.id) {
                // Comparing with the head slot decides whether to move headIndex or to bypass the
                // entry through its predecessor's link.
                if (currentIndex == originalHead) {
                    headIndex = nextLinks[currentIndex];
                } else {
                    nextLinks[prevIndex] = nextLinks[currentIndex];
                }
                // owner is detached only when removeInv is true, but usageCount always drops.
                if (removeInv)
                    decision.removeOwner(owner);
                decision.usageCount--;
                size--;
                // Marking the key -1 lets insertion find this slot later; when the set is full,
                // tailIndex is pointed at it so the next insert reuses it directly.
                keys[currentIndex] = -1;
                if (isFull) tailIndex = currentIndex;
                return weights[currentIndex];
            }
            prevIndex = currentIndex;
            currentIndex = nextIndex;
            count++;
        }
        return 0f;
    }

    /**
     * Adds a weight to a node's entry; the entry is dropped when the sum is near zero.
     */
    @Override
    public void add(WeightedNode decision, float weight, boolean addInv) {
        // Weights within 0.001 of zero are ignored, so adding 0.0005 changes nothing.
        if (weight > -0.001f && weight < 0.001f) {
            return;
        }
        int key = decision.id;
        int currentIndex = headIndex;
        int count = 0;
        int prevIndex = -1;

        if(currentIndex == -1) {
            headIndex = 0;
            weights[headIndex] = weight;
            keys[headIndex] = key;
            nextLinks[headIndex] = -1;
            decision.usageCount++;
            decision.addOwner(owner);
            size++;
            if (!isFull) {
                tailIndex++;
                if (tailIndex >= keys.length) {
                    isFull = true;
                    tailIndex = keys.length - 1;
                }
            }
            return;
        }

        while (currentIndex != -1 && count < this.size) {
            if (this.keys[currentIndex] == key) {
                float prevWeight = this.weights[currentIndex];
                float newWeight = prevWeight + weight;
                // Sums within 0.001 of zero unlink the entry. Example: 0.5 plus -0.4995 gives
                // 0.0005, which is snapped to 0 and removed.
                if (newWeight > -0.001f && newWeight < 0.001f) {
                    newWeight = 0;
                }
                weights[currentIndex] = newWeight;
                if (newWeight == 0) {
                    if (currentIndex == headIndex) {
                        headIndex = nextLinks[currentIndex];
                    } else {
                        nextLinks[prevIndex] = nextLinks[currentIndex];
                    }
                    if (addInv)
                        decision.removeOwner(owner);
                    if (isFull) {
                        tailIndex = currentIndex;
                    }
                    decision.usageCount--;
                    size--;
                }
                return;
            }
            if (this.keys[currentIndex] < key) {
                prevIndex = currentIndex;
            }
            currentIndex = this.nextLinks[currentIndex];
            count++;
        }

        // Picks a slot the same way as set: the next slot while filling, the freed tail slot when
        // full, then any slot keyed -1, and otherwise doubles the arrays.
        int newIdx = tailIndex + 1;
        if (isFull) {
            newIdx = tailIndex;
            if (keys[tailIndex] != -1) {
                newIdx = keys.length;
            }
        }

        if (newIdx >= keys.length && size < keys.length) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] == -1) {
                    newIdx = i;
                    break;
                }
            }
        }

        if (newIdx >= keys.length) {
            newIdx = keys.length;
            this.capacity *= 2;
            this.isFull = false;
            tailIndex = newIdx - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.keys = Arrays.copyOf(this.keys, this.capacity);
            this.nextLinks = Arrays.copyOf(this.nextLinks, this.capacity);
        }

        keys[newIdx] = key;
        weights[newIdx] = weight;

        if (prevIndex != -1) {
            this.nextLinks[newIdx] = this.nextLinks[prevIndex];
            this.nextLinks[prevIndex] = newIdx;
        } else {
            this.nextLinks[newIdx] = this.headIndex;
            this.headIndex = newIdx;
        }
        decision.usageCount += 1;
        decision.addOwner(owner);
        this.size++;
        if (!isFull) {
            tailIndex++;
        }
        if (tailIndex >= keys.length) {
            isFull = true;
            tailIndex = keys.length - 1;
        }
    }

    /**
     * Checks if the vector contains a entity.
     */
    @Override
    public boolean contains(WeightedNode decision) {
        int currentIndex = headIndex;
        if (currentIndex == -1) return false;
        int count = 0;
        while (currentIndex != -1 && count < size) {
            if (keys[currentIndex] == decision.id) {
                return true;
            }
            currentIndex = nextLinks[currentIndex];
            count++;
        }
        return false;
    }

    /**
     * Gets the nth entity in the set.
     */
    @Override
    public WeightedNode getEntityAt(int index) {
        int currentIndex = headIndex;
        int count = 0;
        while (currentIndex != -1 && count < size) {
            // The stored id indexes entityRegistry.slots, so the node comes from the registry; an
            // index past the end returns null.
            if (count == index) return entityRegistry.slots[keys[currentIndex]];
            currentIndex = nextLinks[currentIndex];
            count++;
        }
        return null;
    }

    /**
     * Gets the number of entries in the set.
     */
    @Override
    public int size() {
        return size;
    }

    /**
     * Returns a string representation of the vector.
     */
    @Override
    public String toString() {
        int currentIndex = headIndex;
        String s = "";
        int count = 0;
        while (currentIndex != -1 && count < size) {
            // Each entry appends " -> weight : node" in list order, so an empty set yields an
            // empty result.
            s = ViewLogUtils.newBuilderWith(ViewLogUtils.newBuilderWith(ViewLogUtils.concatStrings(s, " -> ")).append(weights[currentIndex]).append(" : ").toString())
                    .append(entityRegistry.slots[keys[currentIndex]]).toString();
            currentIndex = nextLinks[currentIndex];
            count++;
        }
        return s;
    }
}
