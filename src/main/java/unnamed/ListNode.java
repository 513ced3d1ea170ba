/*
 * Singly linked node carrying an index, a Value, a count and next.
 */
package unnamed;

class ListNode {
   int index;
   Value value;
   int count;
   ListNode next;
}
