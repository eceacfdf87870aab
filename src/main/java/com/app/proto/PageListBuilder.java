/*
 * Builds a Metadata3 from a repeated list of Page messages, gathered by merging other Metadata3
 * messages or by reading field-1 entries off paramK. The pages are held either in the plain list
 * pages or in the fv pagesBuilder, and exactly one of the two is non-null, as with PageBuilder's
 * entries. Bit 0x1 of bits marks pages as an owned ArrayList. build() hands the list out read-only
 * and clears the bit, so the next change copies it.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.dz;
import com.google.b.ee;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;
import com.google.b.fv;
import com.google.b.gy;
import com.google.b.gz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageListBuilder extends ee
  implements PageListOrBuilder
{
  /**
   * Holds only the ownership flag 0x1 for pages; there are no presence bits here, and build() sets
   * none on the Metadata3.
   */
  private int bits;
  private List<Page> pages = Collections.emptyList();
  private fv pagesBuilder;

  PageListBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private PageListBuilder(eg paramEg)
  {
    super(paramEg);
    maybeForceBuilderInitialization();
  }

  PageListBuilder(eg paramEg, byte paramByte)
  {
    this(paramEg);
  }

  /**
   * Only Metadata3 sources take the typed path; any other fg, a Page included, goes to super.a.
   */
  private PageListBuilder mergeFromMessage(fg paramFg)
  {
    if ((paramFg instanceof Metadata3))
      return mergeFromPageList((Metadata3)paramFg);
    super.a(paramFg);
    return this;
  }

  private PageListBuilder mergeFromStream(com.google.b.k paramK, dz paramDz)
  {
    gz localGz = gy.a(h_2);
    while (true)
    {
      int i = paramK.a();
      switch (i)
      {
      case 0:
        c(localGz.a());
        r();
        return this;
      // Tag 10 is field 1; each occurrence parses one nested Page through its own PageBuilder and
      // appends it, so pages keep the order in which they were read.
      case 10:
        PageBuilder localPageBuilder = Page.newBuilder();
        paramK.a(localPageBuilder, paramDz);
        Page localPage = localPageBuilder.build();
        if (this.pagesBuilder == null)
        {
          ensurePagesMutable();
          this.pages.add(localPage);
          r();
        }
        else
        {
          this.pagesBuilder.a(localPage);
        }
        break;
      default:
        // Unknown tags are kept; stop when the field cannot be parsed
        if (!a(paramK, localGz, paramDz, i))
        {
          c(localGz.a());
          r();
          return this;
        }
        break;
      }
    }
  }

  static PageListBuilder create()
  {
    return new PageListBuilder();
  }

  private void maybeForceBuilderInitialization()
  {
    if (Metadata3.q_2)
      getPagesFieldBuilder();
  }

  private PageListBuilder copyBuilder()
  {
    return new PageListBuilder().mergeFromPageList(build());
  }

  private Metadata3 buildChecked()
  {
    Metadata3 localMetadata3 = build();
    if (!localMetadata3.f())
      throw c(localMetadata3);
    return localMetadata3;
  }

  private void ensurePagesMutable()
  {
    if ((0x1 & this.bits) != 1)
    {
      this.pages = new ArrayList(this.pages);
      this.bits = (0x1 | this.bits);
    }
  }

  private fv getPagesFieldBuilder()
  {
    if (this.pagesBuilder == null)
    {
      // Passes whether pages is owned, then nulls pages, so after this call only pagesBuilder may
      // be used.
      this.pagesBuilder = new fv(this.pages, (0x1 & this.bits) == 1, q(), g_3);
      this.pages = null;
    }
    return this.pagesBuilder;
  }

  public final PageListBuilder mergeFromPageList(Metadata3 paramMetadata3)
  {
    if (paramMetadata3 != Metadata3.getDefaultInstance())
    {
      if (this.pagesBuilder == null)
      {
        if (!paramMetadata3.pages.isEmpty())
        {
          // The first non-empty source list is adopted as is and marked not owned (-2 clears bit
          // 0x1); a later merge copies it into an ArrayList before appending, so the source
          // Metadata3's list is left unchanged.
          if (this.pages.isEmpty())
          {
            this.pages = paramMetadata3.pages;
            this.bits = (-2 & this.bits);
          }
          else
          {
            ensurePagesMutable();
            this.pages.addAll(paramMetadata3.pages);
          }
          r();
        }
      }
      else if (!paramMetadata3.pages.isEmpty())
      {
        // When pagesBuilder.c() is true the fv is discarded for the source list and recreated from
        // it only if Metadata3.q_2 is true; otherwise the source pages go to pagesBuilder.a.
        if (this.pagesBuilder.c())
        {
          this.pagesBuilder.a = null;
          this.pagesBuilder = null;
          this.pages = paramMetadata3.pages;
          this.bits = (-2 & this.bits);
          this.pagesBuilder = Metadata3.q_2 ? getPagesFieldBuilder() : null;
        }
        else
        {
          this.pagesBuilder.a(paramMetadata3.pages);
        }
      }
      // Runs for every non-default source, even one with no pages.
      d(paramMetadata3.f_());
    }
    return this;
  }

  public final com.google.b.b_2 a(fg paramFg)
  {
    return mergeFromMessage(paramFg);
  }

  public final com.google.b.b_2 a(com.google.b.k paramK, dz paramDz)
  {
    return mergeFromStream(paramK, paramDz);
  }

  public final fh b(fg paramFg)
  {
    return mergeFromMessage(paramFg);
  }

  public final fj b(com.google.b.k paramK, dz paramDz)
  {
    return mergeFromStream(paramK, paramDz);
  }

  public final Metadata3 build()
  {
    Metadata3 localMetadata3 = new Metadata3('\0');
    if (this.pagesBuilder == null)
    {
      // Wrapping read-only and clearing 0x1 lets the Metadata3 share the list; the next add goes
      // through ensurePagesMutable and copies first, e.g. build() followed by one more parsed page
      // leaves the built message's list at its old size.
      if ((0x1 & this.bits) == 1)
      {
        this.pages = Collections.unmodifiableList(this.pages);
        this.bits = (-2 & this.bits);
      }
      localMetadata3.pages = this.pages;
    }
    else
    {
      localMetadata3.pages = this.pagesBuilder.d();
    }
    o();
    return localMetadata3;
  }

  public final com.google.b.d c(com.google.b.k paramK, dz paramDz)
  {
    return mergeFromStream(paramK, paramDz);
  }

  public final Object clone()
  {
    return copyBuilder();
  }

  public final ee d()
  {
    return copyBuilder();
  }

  public final dc d_()
  {
    return Metadata3.getDescriptor();
  }

  public final com.google.b.b_2 e()
  {
    return copyBuilder();
  }

  protected final el e_()
  {
    return ProtoDescriptors.messageAccessorTable20;
  }

  public final boolean f()
  {
    return true;
  }

  public final fg g()
  {
    return build();
  }

  public final fg h()
  {
    return buildChecked();
  }

  public final fi i()
  {
    return buildChecked();
  }

  public final fg j()
  {
    return Metadata3.getDefaultInstance();
  }

  public final com.google.b.d k()
  {
    return copyBuilder();
  }
}
