/*
 * Gathers a Page's four bit-guarded values and its entries list, either from other Pages or from
 * values read off paramK, and produces Pages with build(). Entries live either in the plain list
 * entries or in the fv held by entriesBuilder, and exactly one of the two is non-null.
 * getEntriesFieldBuilder moves the list into a new fv and nulls the field, and each list access
 * checks which one is set first. Bit 0x10 marks entries as an ArrayList this builder owns, and
 * lists adopted from or handed to a Page have it cleared, so they are copied before any change.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.dz;
import com.google.b.ee;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.eu;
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

public final class PageBuilder extends ee
  implements PageOrBuilder
{
  /**
   * 0x1 pageNumber, 0x2 title, 0x4 url and 0x8 text match Page.bits; 0x10 only records ownership
   * of entries and is never copied into a built Page.
   */
  private int bits;
  private fv entriesBuilder;
  private List<Page> entries = Collections.emptyList();
  private int pageNumber;
  private Object text = "";
  private Object title = "";
  private Object url = "";

  PageBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private PageBuilder(eg paramEg)
  {
    super(paramEg);
    maybeForceBuilderInitialization();
  }

  PageBuilder(eg paramEg, byte paramByte)
  {
    this(paramEg);
  }

  private PageBuilder mergeFromMessage(fg paramFg)
  {
    if ((paramFg instanceof Page))
      return mergeFromPage((Page)paramFg);
    super.a(paramFg);
    return this;
  }

  private PageBuilder mergeFromStream(com.google.b.k paramK, dz paramDz)
  {
    gz localGz = gy.a(h_2);
    while (true)
    {
      // Case values are field number times eight plus a low code: 16 → 2, 26 → 3, 34 → 4, 42 → 5,
      // 66 → 8, matching Page.a(m); zero returns.
      int i = paramK.a();
      switch (i)
      {
      case 0:
        c(localGz.a());
        r();
        return this;
      case 16:
        this.bits |= 1;
        this.pageNumber = paramK.f();
        break;
      case 26:
        this.bits |= 4;
        this.url = paramK.d();
        break;
      case 34:
        this.bits |= 2;
        this.title = paramK.d();
        break;
      case 42:
        this.bits |= 8;
        this.text = paramK.d();
        break;
      case 66:
        // Each field-8 occurrence is read into its own PageBuilder and built before it is
        // appended, so entries keep the order in which they were read.
        PageBuilder localPageBuilder = Page.newBuilder();
        paramK.a(localPageBuilder, paramDz);
        Page localPage = localPageBuilder.build();
        if (this.entriesBuilder == null)
        {
          // The list may be the shared empty list or one borrowed from a Page, so it is copied
          // into an owned ArrayList before the add.
          ensureEntriesMutable();
          this.entries.add(localPage);
          r();
        }
        else
        {
          this.entriesBuilder.a(localPage);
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

  static PageBuilder create()
  {
    return new PageBuilder();
  }

  private void maybeForceBuilderInitialization()
  {
    // When Page.q_2 is true the fv is made at construction, so entries is null from the start.
    if (Page.q_2)
      getEntriesFieldBuilder();
  }

  private PageBuilder copyBuilder()
  {
    return new PageBuilder().mergeFromPage(build());
  }

  private Page buildChecked()
  {
    Page localPage = build();
    if (!localPage.f())
      throw c(localPage);
    return localPage;
  }

  private void ensureEntriesMutable()
  {
    // Copies only while 0x10 is clear; e.g. two adds in a row copy once, because the first one
    // sets the bit.
    if ((0x10 & this.bits) != 16)
    {
      this.entries = new ArrayList(this.entries);
      this.bits = (0x10 | this.bits);
    }
  }

  private fv getEntriesFieldBuilder()
  {
    if (this.entriesBuilder == null)
    {
      // entries is nulled right after, so any code that reads entries directly must first check
      // that entriesBuilder is null.
      this.entriesBuilder = new fv(this.entries, (0x10 & this.bits) == 16, q(), g_3);
      this.entries = null;
    }
    return this.entriesBuilder;
  }

  public final PageBuilder mergeFromPage(Page paramPage)
  {
    if (paramPage != Page.getDefaultInstance())
    {
      if ((0x1 & paramPage.bits) == 1)
      {
        int i = paramPage.pageNumber;
        this.bits = (0x1 | this.bits);
        this.pageNumber = i;
        r();
      }
      if ((0x2 & paramPage.bits) == 2)
      {
        Object localObject1 = paramPage.title;
        String str1;
        if ((localObject1 instanceof String))
        {
          str1 = (String)localObject1;
        }
        else
        {
          com.google.b.h localH1 = (com.google.b.h)localObject1;
          str1 = localH1.e();
          if (eu.a(localH1))
            paramPage.title = str1;
        }
        if (str1 == null)
          throw new NullPointerException();
        this.bits = (0x2 | this.bits);
        this.title = str1;
        r();
      }
      if ((0x4 & paramPage.bits) == 4)
      {
        Object localObject2 = paramPage.url;
        String str2;
        if ((localObject2 instanceof String))
        {
          str2 = (String)localObject2;
        }
        else
        {
          com.google.b.h localH2 = (com.google.b.h)localObject2;
          str2 = localH2.e();
          if (eu.a(localH2))
            paramPage.url = str2;
        }
        if (str2 == null)
          throw new NullPointerException();
        this.bits = (0x4 | this.bits);
        this.url = str2;
        r();
      }
      if ((0x8 & paramPage.bits) == 8)
      {
        Object localObject3 = paramPage.text;
        String str3;
        if ((localObject3 instanceof String))
        {
          str3 = (String)localObject3;
        }
        else
        {
          com.google.b.h localH3 = (com.google.b.h)localObject3;
          str3 = localH3.e();
          if (eu.a(localH3))
            paramPage.text = str3;
        }
        if (str3 == null)
          throw new NullPointerException();
        this.bits = (0x8 | this.bits);
        this.text = str3;
        r();
      }
      if (this.entriesBuilder == null)
      {
        if (!paramPage.entries.isEmpty())
        {
          // An empty builder list adopts the source's list without copying and clears 0x10, since
          // that list belongs to the Page; a non-empty one is made owned and the source entries
          // are appended after the existing ones.
          if (this.entries.isEmpty())
          {
            this.entries = paramPage.entries;
            this.bits = (0xFFFFFFEF & this.bits);
          }
          else
          {
            ensureEntriesMutable();
            this.entries.addAll(paramPage.entries);
          }
          r();
        }
      }
      else if (!paramPage.entries.isEmpty())
      {
        // When c() is true the fv is dropped and the source list adopted as in the empty case, and
        // a new fv is made from it only if Page.q_2 is true; otherwise the source entries go to
        // entriesBuilder.a.
        if (this.entriesBuilder.c())
        {
          this.entriesBuilder.a = null;
          this.entriesBuilder = null;
          this.entries = paramPage.entries;
          this.bits = (0xFFFFFFEF & this.bits);
          this.entriesBuilder = Page.q_2 ? getEntriesFieldBuilder() : null;
        }
        else
        {
          this.entriesBuilder.a(paramPage.entries);
        }
      }
      d(paramPage.f_());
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

  public final Page build()
  {
    Page localPage = new Page('\0');
    int i = this.bits;
    // & binds before |, so j starts as i & 0x1; after the next three tests j equals i & 0xF, so
    // 0x10 never reaches the Page.
    int j = 0 | i & 0x1;
    localPage.pageNumber = this.pageNumber;
    if ((i & 0x2) == 2)
      j |= 2;
    localPage.title = this.title;
    if ((i & 0x4) == 4)
      j |= 4;
    localPage.url = this.url;
    if ((i & 0x8) == 8)
      j |= 8;
    localPage.text = this.text;
    if (this.entriesBuilder == null)
    {
      // The built Page gets this same list wrapped read-only; clearing 0x10 makes the next add
      // through ensureEntriesMutable copy it first, so that Page's entries stay as built.
      if ((0x10 & this.bits) == 16)
      {
        this.entries = Collections.unmodifiableList(this.entries);
        this.bits = (0xFFFFFFEF & this.bits);
      }
      localPage.entries = this.entries;
    }
    else
    {
      localPage.entries = this.entriesBuilder.d();
    }
    localPage.bits = j;
    o();
    return localPage;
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
    return Page.getDescriptor();
  }

  public final com.google.b.b_2 e()
  {
    return copyBuilder();
  }

  protected final el e_()
  {
    return ProtoDescriptors.messageAccessorTable13;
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
    return Page.getDefaultInstance();
  }

  public final com.google.b.d k()
  {
    return copyBuilder();
  }
}
