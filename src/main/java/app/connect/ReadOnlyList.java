/*
 * Wraps a backing list together with a Range that holds a position and bounds. Reads go straight
 * to the backing list, while every mutator declared here throws UnsupportedOperationException.
 * Equality, hashing and toString combine the range with the list. Range checks its bounds when it
 * is built and treats a null upper bound as equal to the lower one.
 */
package app.connect;


import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * KMappedMarker makes Kotlin's runtime MutableList checks return false for this class.
 */
public final class ReadOnlyList<T> implements List<T>, kotlin.jvm.internal.markers.KMappedMarker {

   /* ---- static interface components ---- */

   public static final class Range {

      /* ---- fields ---- */

      public final boolean atStart;
      public final boolean atEnd;
      public final boolean exclusive;
      public final int position;
      public final int lower;
      public final int limit;
      public final Integer upper;
      public final int count;

      /* ---- constructors ---- */

      public Range(int position, int first, Integer last, boolean isStart, boolean isLast, int count, boolean atEnd) {
         this.position = position;
         lower = first;
         atStart = isStart;
         this.count = count;
         this.atEnd = atEnd;
         upper = last;
         // limit falls back to first when last is null, so first 3 with last null gives limit 3.
         limit = (last != null) ? last : first;
         // exclusive is true when the range is flagged either as last or as start.
         exclusive = isLast | isStart;
         // first 5 with last 3 throws "5 > 3". With last null the check can't fail, because limit
         // equals first.
         if (first > limit) {
            throw new IllegalArgumentException(first + " > " + last);
         }
      }

      /* ---- instance methods ---- */

      @Override
      public boolean equals(Object other) {
         // upper and count aren't compared, so (position 0, first 3, last null) equals (0, 3, 3),
         // since both have limit 3.
         return (other instanceof Range) && ((this == other) || (position == ((Range) other).position && lower == ((Range) other).lower && limit == ((Range) other).limit && exclusive == ((Range) other).exclusive && atStart == ((Range) other).atStart && atEnd == ((Range) other).atEnd));
      }

      @Override
      public int hashCode() {
         // This hashes a subset of the fields that equals compares (atEnd is left out), so equal
         // ranges still get equal hashes.
         return Objects.hash(position, lower, limit, atStart, exclusive);
      }

      @Override
      public String toString() {
         // Position 2, lower 0, upper 5, not start, not exclusive prints "(2=[0,5[)". Lower 4 with
         // a null upper prints "(2=]4,?[)", and a start range ends in "*[".
         return "(" + position + "=" + ((lower == 0) ? "[" : "]") + lower + "," + ((upper != null) ? upper : "?") + ((atStart) ? "*[" : (exclusive) ? "]" : '[') + ")";
      }
   }

   /* ---- fields ---- */

   public final Range bounds;
   public final List<T> list;

   /* ---- constructors ---- */

   public ReadOnlyList(List<? extends T> list, Range range) {
      // The unchecked cast widens the element type, and no method here writes through list.
      this.list = (List<T>) list;
      bounds = range;
      if (list.size() > size()) {
         throw new IllegalArgumentException(list.size() + " > " + size());
      }
   }

   /* ---- instance methods ---- */

   @Override
   public void add(int position, T value) {
      // This mutator, like every other one declared here, throws without touching list.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean add(T value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean addAll(int position, Collection<? extends T> collection) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean addAll(Collection<? extends T> collection) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean contains(Object value) {
      // Lookups, size and isEmpty go straight to the backing list; the range plays no part in
      // them.
      return list.contains(value);
   }

   @Override
   public boolean containsAll(Collection<? extends Object> collection) {
      return list.containsAll(collection);
   }

   @Override
   public boolean equals(Object other) {
      // A plain List with the same elements is never equal to this one, because the range must
      // also match and the other object must be a ReadOnlyList.
      return other instanceof ReadOnlyList && ((this == other) || (kotlin.jvm.internal.Intrinsics.areEqual(bounds, ((ReadOnlyList) other).bounds) && kotlin.jvm.internal.Intrinsics.areEqual(list, ((ReadOnlyList) other).list)));
   }

   @Override
   public T get(int index) {
      return list.get(index);
   }

   @Override
   public int hashCode() {
      // Both parts take part in the hash, matching equals, which compares both.
      return Objects.hash(list, bounds);
   }

   @Override
   public int indexOf(Object value) {
      return list.indexOf(value);
   }

   @Override
   public Object[] toArray() {
      // Kotlin's helper fills the array from this list's size and iterator, and so from the
      // backing list.
      return kotlin.jvm.internal.CollectionToArray.toArray(this);
   }

   @Override
   public <T> T[] toArray(T[] array) {
      return (T[]) kotlin.jvm.internal.CollectionToArray.toArray(this, array);
   }

   @Override
   public boolean isEmpty() {
      return list.isEmpty();
   }

   @Override
   public Iterator<T> iterator() {
      // Iteration is handed to the backing list's own iterator.
      return list.iterator();
   }

   @Override
   public int lastIndexOf(Object value) {
      return list.lastIndexOf(value);
   }

   @Override
   public ListIterator<T> listIterator() {
      return list.listIterator();
   }

   @Override
   public ListIterator<T> listIterator(int index) {
      return list.listIterator(index);
   }

   @Override
   public T remove(int index) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean remove(Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean removeAll(Collection<? extends Object> collection) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void replaceAll(UnaryOperator<T> operator) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean retainAll(Collection<? extends Object> collection) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public T set(int index, T value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public int size() {
      return list.size();
   }

   @Override
   public void sort(Comparator<? super T> comparator) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public List<T> subList(int start, int end) {
      // This returns the backing list's own sublist, unwrapped and without the range.
      return list.subList(start, end);
   }

   @Override
   public String toString() {
      // A range "(2=[0,5[)" over the list [a, b] prints "(2=[0,5[)=[a, b]".
      return bounds + "=" + list;
   }
}
