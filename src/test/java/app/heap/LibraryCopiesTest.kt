/*
 * Checks a set of small utility classes through their public calls: an indexed priority heap, two
 * random sources, Base64 and hex decoders, a varint field writer and a map regrouping. Each test
 * builds its own objects, so nothing carries over from one test to the next.
 */
package app.heap

import app.random.RandomProvider
import app.support.WrapperAdapter
import app.random2.ThreadLocalRandomSource
import i6.N_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ordering.KeyType
import profile.ProfileInstallerHelper
import proto.ProtoOutput
import wire.WireFormat
import java.util.AbstractMap

class LibraryCopiesTest {
    private class Node(val priority: Int) : N_2() {
        override fun compareTo(other: N_2) = priority.compareTo((other as Node).priority)
    }

    private fun indexesMatchSlots(heap: PriorityHeap) {
        heap.items!!.forEachIndexed { slot, node -> if (node != null) assertEquals(slot, node.c) }
    }

    @Test
    fun theHeapHandsOutTheSmallestFirstAndKeepsItsIndexes() {
        val heap = PriorityHeap()
        val nodes = listOf(5, 1, 8, 3, 9, 2, 7).map { Node(it) }
        nodes.forEach { heap.add(it); indexesMatchSlots(heap) }
        assertEquals(1, (heap.peek() as Node).priority)

        // Removing a node from the middle keeps the order and every index.
        heap.remove(nodes[3])
        assertEquals(-1, nodes[3].c)
        assertNull(nodes[3].b())
        indexesMatchSlots(heap)
        // Removing the same node a second time is expected to do nothing, because the drain below
        // still yields exactly six values.
        heap.remove(nodes[3])

        // Drains the heap by taking slot 0 until peek is empty. With 3 removed from 5, 1, 8, 3, 9,
        // 2, 7, this yields the remaining six values in ascending order.
        val order = generateSequence { if (heap.peek() == null) null else (heap.removeAt(0) as Node).priority }.toList()
        assertEquals(listOf(1, 2, 5, 7, 8, 9), order)
    }

    @Test
    fun theRandomSourcesGiveValuesInTheirRanges() {
        val random = RandomProvider().getRandom()
        repeat(100) { assertTrue(random.nextInt(10) in 0 until 10) }
        val source = ThreadLocalRandomSource()
        // The upper bound is exclusive, so 5, 6 and 7 pass and 8 would fail.
        repeat(100) { assertTrue(source.nextLong(5L, 8L) in 5L until 8L) }
        assertTrue(source.nextRandom().nextDouble() in 0.0..1.0)
    }

    @Test
    fun theByteStringDecodersReadBase64AndHex() {
        // Padding and whitespace are skipped; two or three leftover characters make one or two bytes.
        assertArrayEquals("hi".toByteArray(), ProfileInstallerHelper.decodeBase64("aGk=\n")!!.data)
        assertArrayEquals("hey".toByteArray(), ProfileInstallerHelper.decodeBase64("aGV5")!!.data)
        // '-' and '_' are 62 and 63 in the URL-safe alphabet, and '8' is 60. Their 18 bits, 111110
        // 111111 111100, give 0xFB and 0xFF, that is -5 and -1, and the last two bits are dropped.
        assertArrayEquals(byteArrayOf(-5, -1), ProfileInstallerHelper.decodeBase64("-_8")!!.data)
        // Five characters leave one character over. It holds only six bits and cannot make a byte,
        // so the result is null. In the next line, '*' is outside the alphabet.
        assertNull(ProfileInstallerHelper.decodeBase64("aGV5a"))
        assertNull(ProfileInstallerHelper.decodeBase64("a*k="))
        assertArrayEquals(byteArrayOf(10, -1), ProfileInstallerHelper.decodeHex("0aFF").data)
    }

    @Test
    fun theProtobufWriterTagsFieldsAndZigzagsSignedValues() {
        val output = ProtoOutput()
        val writer = WrapperAdapter(output, 0)
        writer.getSharedPreferences(300, 2, WireFormat.DEFAULT)
        writer.writeVarint32Value(output, -1, WireFormat.SIGNED)
        writer.writeVarint64Value(output, 2L, WireFormat.SIGNED)
        writer.writeRawBytes(byteArrayOf(7, 8))
        // Field 2 with the varint wire type gives the tag 2 << 3 = 16. The value 300 encodes as
        // 0xAC 0x02, which shows as -84, 2. Zigzag maps -1 to 1 and 2 to 4. The 2 before 7, 8 is
        // the raw array's length.
        assertArrayEquals(byteArrayOf(16, -84, 2, 1, 4, 2, 7, 8), output.buffer.copyOf(output.position))
        // The smallest Int zigzags to the largest unsigned 32-bit value: five bytes.
        writer.writeVarint32Value(output, Int.MIN_VALUE, WireFormat.SIGNED)
        // Each 0xFF byte carries seven ones plus a continuation bit. After 28 bits, the last four
        // ones give 15.
        assertArrayEquals(byteArrayOf(-1, -1, -1, -1, 15), output.buffer.copyOfRange(8, output.position))
    }

    @Test
    fun entriesAreGroupedPerKeyAndSortedByTheirValues() {
        val key = KeyType("k")
        val grouped = WrapperAdapter(mapOf(key to mapOf("b" to "2", "a" to "1"))).target as Map<*, *>
        val expected = listOf(AbstractMap.SimpleImmutableEntry("1", "a"), AbstractMap.SimpleImmutableEntry("2", "b"))
        assertEquals(expected, grouped[key])
        assertEquals(expected, grouped[null])
    }
}
