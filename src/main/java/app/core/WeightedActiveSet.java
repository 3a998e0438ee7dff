/*
 * Keeps WeightedNode objects sorted by id, each carrying nine weights. accumulate scales the
 * weights of another set's source node into each node that set lists: new nodes receive the scaled
 * weights, existing nodes add them and are dropped when all nine cancel, and goal grows by the
 * weighted goal. pickBest scans untaken nodes and picks the one whose weights, compared from index
 * 8 downward, are smallest. nodes and scratch grow together by doubling, and the shared cursor
 * field is overwritten by several methods.
 */
package app.core;

import java.util.Arrays;
import java.util.Comparator;

//权重节点工作集，为各个节点加权
public class WeightedActiveSet extends NodeSet {
    public int capacity = 128;
    //按id排序的权重节点
    public WeightedNode[] nodes = new WeightedNode[128];
    /**
     * Sort buffer; add copies nodes here, sorts the copy and copies it back.
     */
    public WeightedNode[] scratch = new WeightedNode[128];
    public int size = 0;
    public NodeCursor cursor = new NodeCursor(this);

    public WeightedActiveSet(ResourceCache resourceCache) {
        super(resourceCache);
    }

    //累计加权
    @Override
    public void accumulate(Tracker other, NodeSet set, boolean isRemovable) {
        WeightedNode ot = set.source;
        // Without a source node there is nothing to spread, so the set is left unchanged.
        if(ot == null) return;
        NodeList list = set.list;
        int size = list.size();
        for(int i = 0 ; i < size ; ++i){
            WeightedNode node = list.get(i);
            float weight = list.weightAt(i);
            boolean isSame = true;
            cursor.node = node;
            //当与已有节点权重合并时，判断是否可删除
            if(node.inSet){
                for(int j = 0 ; j < 9 ; j++){
                    // Weights whose magnitude drops below 0.0001 become exactly 0. For example, a
                    // weight of 0.5 plus source weight 1 times -0.5 gives 0; if all nine end at 0
                    // the node leaves the set.
                    cursor.node.weights[j] += ot.weights[j] * weight;
                    if(Math.abs(cursor.node.weights[j]) < 0.0001f)
                        cursor.node.weights[j] = 0;
                    else isSame = false;
                }
                if(isSame)
                    remove(cursor.node);
                //已在集合中的节点不再加入
                isSame = false;
            }else{
                // For a node not yet in the set, its old weights are overwritten by the scaled
                // source weights and isSame stays true, so it is added below.
                for (int j = 0; j < 9; j++) {
                    if(ot.weights[j] != 0){
                        float v = ot.weights[j] * weight;
                        if(Math.abs(v) < 0.0001f)//消除极小权重
                            v = 0;
                        cursor.node.weights[j] = v;
                    }else cursor.node.weights[j] = 0;
                }
            }
            if (isSame)
                add(node);
            // goal grows by the listed set's goal times each node's weight, once per listed node.
            goal += set.goal * weight;
        }
        // Removing the source last takes it out of the set; remove does nothing if it was not
        // there.
        remove(ot);
    }

    @Override
    public void clear() {
        // Only the count and goal reset; old array entries stay in place until later adds
        // overwrite them.
        size = 0;
        goal = 0;
    }

    //加入权重节点，按节点id排序
    public final void add(WeightedNode node) {
        if(size + 1 > nodes.length){
            // scratch is rebuilt from the already doubled nodes array, so it is always at least as
            // long as nodes.
            nodes = Arrays.copyOf(nodes, nodes.length*2);
            scratch = Arrays.copyOf(nodes, nodes.length*2);
        }
        nodes[size] = node;
        size++;
        // A sort is needed only when the new id is lower than the previous last id. Ids 3, 7
        // followed by 5 give 3, 7, 5, which sorts to 3, 5, 7.
        if(size > 1 && nodes[size-2].id > node.id){
            for(int i = 0 ; i < size ; ++i)
                scratch[i] = nodes[i];
            Arrays.sort(scratch, 0, size, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    WeightedNode n1 = (WeightedNode) lhs;
                    WeightedNode n2 = (WeightedNode) rhs;
                    return n1.id - n2.id;
                }
            });
            for(int i = 0 ; i < size ; ++i)
                nodes[i] = scratch[i];
        }
        node.inSet = true;
        node.attach(this);
    }

    @Override
    public void reset(WeightedNode start) {
        cursor.node = start;
        Arrays.fill(start.weights, 0f);
        start.weights[start.index] = 1f;
        add(start);
    }

    //移除一个权重节点，维持节点id顺序
    public final void remove(WeightedNode node) {
        // Searches by identity and shifts later entries left to keep the id order; an absent node
        // leaves the set unchanged.
        for(int i = 0 ; i < size ; ++i){
            if(nodes[i] == node){
                while (i < size-1){
                    nodes[i] = nodes[i+1];
                    ++i;
                }
                --size;
                node.inSet = false;
                break;
            }
        }
    }

    //顺序遍历未占用的节点，选出权重向量自最高位起最小且为负的节点
    @Override
    public WeightedNode pickBest(Tracker other, boolean[] taken) {
        // taken is indexed by node id. The first candidate must have a negative leading non-zero
        // weight, and all-zero vectors are skipped. A later node replaces the best only if it is
        // strictly smaller at the first differing index from 8 down. Anything smaller than a
        // negative-led vector is negative-led too, so a non-null result always has a negative
        // leading weight.
        int best = -1;
        int nodeCount = size;
        label_1:
        for(int i = 0 ; i < nodeCount ; ++i){
            WeightedNode node = nodes[i];
            if(!taken[node.id]){
                cursor.node = node;
                if(best == -1){
                    //最高位非零权重须为负
                    boolean negative = false;
                    for(int j = 8 ; j >= 0 ;--j){
                        float w = cursor.node.weights[j];
                        if(w > 0)
                            break;
                        if(w < 0){
                            negative = true;
                            break;
                        }
                    }
                    if(!negative)
                        continue label_1;
                }else{
                    //自最高位比较，首个不同权重更小者优先
                    WeightedNode current = nodes[best];
                    boolean smaller = false;
                    for(int j = 8 ; j >= 0 ;--j){
                        float w = current.weights[j];
                        float v = cursor.node.weights[j];
                        if(v == w)
                            continue;
                        if(v < w)
                            smaller = true;
                        break;
                    }
                    if(!smaller)
                        continue label_1;
                }
                best = i;
            }
        }
        // Returns null when no untaken node qualifies.
        return best > -1 ? nodes[best] : null;

    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public String toString() {
        // Shows the goal followed by each node's weights as printed by the cursor.
        String sn = ""+" goal ->"+" ("+goal+") : ";
        for(int i = 0 ; i < size ; ++i){
            WeightedNode n = nodes[i];
            cursor.node = n;
            sn += ""+cursor+" ";
        }
        return sn;
    }

    /**
     * Compares its current node with another by id, and prints the nine weights followed by the
     * node.
     */
    public class NodeCursor implements Comparable<WeightedNode>{
        public WeightedNode node;

        public NodeCursor(WeightedActiveSet s) {}

        @Override
        public int compareTo(WeightedNode another) {
            return node.id - another.id;
        }

        @Override
        public String toString() {
            String sw = "[ ";
            if(node != null){
                for(int i = 0 ; i < 9 ; ++i)
                    sw += ""+node.weights[i]+" ";
            }
            return sw+"] "+node;
        }
    }
}
