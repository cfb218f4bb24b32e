// Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword:indexablerecyclerview).
package me.yokeyword.indexablerv;

/** An item of an IndexableLayout: grouped by the first letter of the pinyin of getFieldIndexBy(). */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
