/*
 * Holds static descriptor fields (dc) and accessor tables (el) for the messages in one file, plus
 * the file descriptor (dn). The static initializer passes descriptorData and a DescriptorAssigner
 * to dn.a. PageList reads pageListDescriptor and pageListAccessorTable here. PageOptionsBuilder
 * reads pageOptionsAccessorTable. Touching any of these fields first runs the static initializer.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.dn;
import com.google.b.el;

public final class ProtoDescriptors {

  /**
   * Returns the shared fileDescriptor field; calling this triggers class initialization if it has
   * not yet run.
   */
  public static dn getDescriptor() {
    return fileDescriptor;
  }
  /**
   * Each dc field pairs with the el field declared after it. They are package-private and
   * non-final, so other classes in this package can assign them.
   */
  static dc messageDescriptor1;
  static el messageAccessorTable1;
  static dc messageDescriptor2;
  static el messageAccessorTable2;
  static dc messageDescriptor3;
  static el messageAccessorTable3;
  static dc messageDescriptor4;
  static el messageAccessorTable4;
  static dc messageDescriptor5;
  static el messageAccessorTable5;
  static dc messageDescriptor6;
  static el messageAccessorTable6;
  static dc messageDescriptor7;
  static el messageAccessorTable7;
  static dc messageDescriptor8;
  static el messageAccessorTable8;
  static dc messageDescriptor9;
  static el messageAccessorTable9;
  static dc messageDescriptor10;
  static el messageAccessorTable10;
  static dc messageDescriptor11;
  static el messageAccessorTable11;
  static dc messageDescriptor12;
  static el messageAccessorTable12;
  static dc messageDescriptor13;
  static el messageAccessorTable13;
  static dc messageDescriptor14;
  static el messageAccessorTable14;
  static dc messageDescriptor15;
  static el messageAccessorTable15;
  static dc messageDescriptor16;
  static el messageAccessorTable16;
  static dc messageDescriptor17;
  static el messageAccessorTable17;
  static dc messageDescriptor18;
  static el messageAccessorTable18;
  static dc messageDescriptor19;
  static el messageAccessorTable19;
  static dc messageDescriptor20;
  static el messageAccessorTable20;
  static dc messageDescriptor21;
  static el pageOptionsAccessorTable;
  static dc pageListDescriptor;
  static el pageListAccessorTable;
  static dc messageDescriptor22;
  static el messageAccessorTable22;
  static dn fileDescriptor;
  // Builds the file descriptor from the serialized descriptor data; the assigner fills in the fields above.
  static {
    String[] descriptorData = {
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
    };
    // The JVM runs a class's static initializer once per class loader, so one assigner is created
    // per load.
    DescriptorAssigner assigner =
      new DescriptorAssigner();
    com.google.b.dn.a(descriptorData, new com.google.b.dn[] {
    }, assigner);
  }
}
