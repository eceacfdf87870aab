package com.app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;

public class MessagesTest {

    @Test
    public void messagesBuiltWithTheirBuildersComeBackFromTheirBytes() throws Exception {
        Metadata2 record = Metadata2.newBuilder().setIndex(7).setName("Lan").setActive(true).setDescription("team")
                .setOwner("ops").setKind("user").setUrl("https://example.com/lan").setEmail("lan@example.com")
                .setRegion("north").setCode("N1").setTag("a").build();
        byte[] bytes = record.toByteArray();
        Metadata2 parsed = ((RecordBuilder) Metadata2.newBuilder().a(bytes)).build();
        assertArrayEquals(bytes, parsed.toByteArray());
        assertTrue(UnknownFieldSet.parseFrom(bytes).asMap().values().stream()
                .anyMatch(field -> field.getLengthDelimitedList().stream().anyMatch(v -> v.toStringUtf8().equals("Lan"))));

        // a nested message, numbers and a flag
        SearchQuery query = SearchQuery.newBuilder().setLimit(20).setCursor(1L << 40).setKeyword("maps")
                .setIncludeHidden(true).build();
        Settings2 settings = Settings2.newBuilder().setHeader(query).build();
        byte[] nested = settings.toByteArray();
        assertArrayEquals(nested, ((SettingsBuilder) Settings2.newBuilder().a(nested)).build().toByteArray());
        assertArrayEquals(query.toByteArray(),
                ((SearchQueryBuilder) SearchQuery.newBuilder().a(query.toByteArray())).build().toByteArray());

        // enums come back from their numbers
        UnknownFieldSet numbers = UnknownFieldSet.newBuilder()
                .addField(1, UnknownFieldSet.Field.newBuilder().addVarint(1).build())
                .addField(7, UnknownFieldSet.Field.newBuilder().addVarint(1).build()).build();
        SearchQuery sorted = ((SearchQueryBuilder) SearchQuery.newBuilder().a(numbers.toByteArray())).build();
        assertEquals(ItemType.forNumber(1), sorted.kind);
        assertEquals(SortOrder.forNumber(1), sorted.sortOrder);
        assertEquals(numbers, UnknownFieldSet.parseFrom(sorted.toByteArray()));

        // repeated messages, a string and a number
        PageList list = PageList.newBuilder().addPage(Page.getDefaultInstance()).addPage(Page.getDefaultInstance())
                .setName("first").setSequence(3).buildPartial();
        PageList back = PageList.newBuilder().mergeFrom(list).buildPartial();
        assertEquals(2, ((ExtrasBuilder) PageList.newBuilder().a(list.toByteArray())).buildPartial().pages.size());
        assertArrayEquals(list.toByteArray(), back.toByteArray());
    }
}
