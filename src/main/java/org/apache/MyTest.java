/*
 * Three JUnit tests fill one list-of-VarChar column named "varchar_list_magic" in a
 * VectorContainer through a complex writer, write the decimal strings of integers into records 0
 * and 1, print both records and run BatchValidator over the container. Each test runs the same
 * steps in order: create a root allocator and a scratch buffer, bind the writer to the container,
 * take its root as a list writer, write the values, set the value count, print, then validate.
 * They differ only in how record positions, list boundaries and inner VarChar positions are
 * driven.
 */
package org.apache;

import io.netty.buffer.DrillBuf;

import java.nio.charset.StandardCharsets;

import org.apache.drill.exec.memory.BufferAllocator;
import org.apache.drill.exec.memory.RootAllocatorFactory;
import org.apache.drill.exec.physical.impl.validate.BatchValidator;
import org.apache.drill.exec.record.VectorAccessibleComplexWriter;
import org.apache.drill.exec.record.VectorContainer;
import org.apache.drill.exec.vector.complex.writer.BaseWriter;
import org.junit.Test;

public class MyTest {

  @Test
  public void testCase1() {
    BufferAllocator allocator = RootAllocatorFactory.newRoot(1048576); // 1mb
    // Scratch buffer reused for every value: the UTF-8 bytes are copied in at offset 0, and
    // writeVarChar reads the range [0, length) from it.
    DrillBuf tmpBuffer = allocator.buffer(1024);
    VectorContainer vectorContainer = new VectorContainer(allocator);
    BaseWriter.ComplexWriter complexWriter = VectorAccessibleComplexWriter.getWriter("varchar_list_magic", vectorContainer);

    BaseWriter.ListWriter listWriter = complexWriter.rootAsList();
    for (int i = 1; i <= 30; i++) {
      // values 11..20 go to record 0, the rest to record 1
      if (i <= 10 || i > 20) {
        // The record is chosen by moving the outer writer's position; nothing else tells the list
        // writer which record it is filling.
        complexWriter.setPosition(1);
      } else {
        complexWriter.setPosition(0);
      }
      final String inputValue = Integer.toString(i);
      final byte[] inputStringBytes = inputValue.getBytes(StandardCharsets.UTF_8);
      // reallocIfNeeded may hand back a different buffer, so the returned reference must replace
      // the old one or later writes would go to a stale buffer.
      tmpBuffer = tmpBuffer.reallocIfNeeded(inputStringBytes.length);
      tmpBuffer.setBytes(0, inputStringBytes);
      // With no startList/endList around it, each value is written straight into the list's
      // VarChar child at the writer's current position.
      listWriter.varChar().writeVarChar(0, inputStringBytes.length, tmpBuffer);
    }

    vectorContainer.setValueCount(20);
    System.out.println(vectorContainer.prettyPrintRecord(0));
    System.out.println(vectorContainer.prettyPrintRecord(1));
    BatchValidator.validate(vectorContainer);
  }

  @Test
  public void testCase2() {
    BufferAllocator allocator = RootAllocatorFactory.newRoot(1048576); // 1mb
    DrillBuf tmpBuffer = allocator.buffer(1024);
    VectorContainer vectorContainer = new VectorContainer(allocator);
    BaseWriter.ComplexWriter complexWriter = VectorAccessibleComplexWriter.getWriter("varchar_list_magic", vectorContainer);

    BaseWriter.ListWriter listWriter = complexWriter.rootAsList();
    // Record 0 receives all nine single-value lists written by the first loop.
    complexWriter.setPosition(0);

    // Running index into the VarChar data, shared by both loops: the first loop uses slots 0..8
    // (nine values), the second slots 9..18 (ten values).
    int position = 0;
    for (int i = 1; i < 10; i++) {
      listWriter.startList();
      final String inputValue = Integer.toString(i);
      final byte[] inputStringBytes = inputValue.getBytes(StandardCharsets.UTF_8);
      tmpBuffer = tmpBuffer.reallocIfNeeded(inputStringBytes.length);
      tmpBuffer.setBytes(0, inputStringBytes);
      // Setting the inner position before each write places value i at its own slot, e.g. i=1 at
      // slot 0 and i=9 at slot 8.
      listWriter.varChar().setPosition(position++);
      listWriter.varChar().writeVarChar(0, inputStringBytes.length, tmpBuffer);
      listWriter.endList();
    }

    // Switching to record 1 does not reset position, so the second loop carries on from slot 9.
    complexWriter.setPosition(1);
    for (int i = 20; i < 30; i++) {
      listWriter.startList();
      final String inputValue = Integer.toString(i);
      final byte[] inputStringBytes = inputValue.getBytes(StandardCharsets.UTF_8);
      tmpBuffer = tmpBuffer.reallocIfNeeded(inputStringBytes.length);
      tmpBuffer.setBytes(0, inputStringBytes);
      listWriter.varChar().setPosition(position++);
      listWriter.varChar().writeVarChar(0, inputStringBytes.length, tmpBuffer);
      listWriter.endList();
    }

    vectorContainer.setValueCount(20);
    System.out.println(vectorContainer.prettyPrintRecord(0));
    System.out.println(vectorContainer.prettyPrintRecord(1));
    BatchValidator.validate(vectorContainer);
  }

  @Test
  public void testCase3() {
    BufferAllocator allocator = RootAllocatorFactory.newRoot(1048576); // 1mb
    DrillBuf tmpBuffer = allocator.buffer(1024);
    VectorContainer vectorContainer = new VectorContainer(allocator);
    BaseWriter.ComplexWriter complexWriter = VectorAccessibleComplexWriter.getWriter("varchar_list_magic", vectorContainer);

    BaseWriter.ListWriter listWriter = complexWriter.rootAsList();
    complexWriter.setPosition(0);

    int position = 0;
    // A single list is opened before the loop, so all ten values 10..19 become one list for record
    // 0.
    listWriter.startList();
    for (int i = 10; i < 20; i++) {
      final String inputValue = Integer.toString(i);
      final byte[] inputStringBytes = inputValue.getBytes(StandardCharsets.UTF_8);
      tmpBuffer = tmpBuffer.reallocIfNeeded(inputStringBytes.length);
      tmpBuffer.setBytes(0, inputStringBytes);
      listWriter.varChar().setPosition(position++);
      listWriter.varChar().writeVarChar(0, inputStringBytes.length, tmpBuffer);
      // clear sets the reader and writer indices back to zero; setBytes and writeVarChar both use
      // absolute offsets, so the next value still starts at 0.
      tmpBuffer.clear();
    }
    listWriter.endList();

    complexWriter.setPosition(1);
    listWriter.startList();
    // position is not reset: record 1's values take the data slots after record 0's, 10..19.
    for (int i = 20; i < 30; i++) {
      final String inputValue = Integer.toString(i);
      final byte[] inputStringBytes = inputValue.getBytes(StandardCharsets.UTF_8);
      tmpBuffer = tmpBuffer.reallocIfNeeded(inputStringBytes.length);
      tmpBuffer.setBytes(0, inputStringBytes);
      listWriter.varChar().setPosition(position++);
      listWriter.varChar().writeVarChar(0, inputStringBytes.length, tmpBuffer);
      tmpBuffer.clear();
    }
    listWriter.endList();

    vectorContainer.setValueCount(3);
    System.out.println(vectorContainer.prettyPrintRecord(0));
    System.out.println(vectorContainer.prettyPrintRecord(1));
    BatchValidator.validate(vectorContainer);
  }
}
