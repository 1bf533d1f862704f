/*
 * Maps a row of the "history" table through the dbkit annotations, using the columns _id, name and
 * c. Its fields are public, so they can be read and written directly, not only through getName.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.dbkit.core.db.annotation.Column;
import com.dbkit.core.db.annotation.Id;
import com.dbkit.core.db.annotation.Table;

//搜索历史
@Table(name = "history")
public class History {
    @Id(column = "_id")
    public int _id;
    @Column(column = "name")
    public String name;
    @Column(column = "c")
    public String c;

    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
     * constructor must be written out for any code that creates rows without arguments.
     */
    public History() {

    }

    /**
     * Leaves _id at 0; the row's id is not set here.
     */
    public History(String name, String c) {
        this.name = name;
        this.c = c;
    }

    public String getName() {
        return name;
    }
}
