/*
 * Stores schedule entries in a SQLite table named schedule through Room, mapping each
 * SGScheduleDaoBean to a 23-column row and back again. The constructor builds four reusable
 * statement holders on the one RoomDatabase: insert, delete by id, update by id and delete all
 * rows. Each of the seven DAO methods wraps its work in a Callable and passes it, with the
 * caller's Continuation, to CoroutinesRoom.execute; the four writes pass true so the work runs as
 * a transaction, and the three reads pass false. Reads resolve column indices by name once, then
 * copy each cursor row into a new bean; booleans travel as 0/1 integers and absent boxed values as
 * SQL NULL.
 */
package com.rs.memo.pickupl.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.util.CursorUtil;

public final class SGScheduleDao_Impl implements SGScheduleDao {
    /**
     * The database every adapter and query below is bound to; the write methods also begin and end
     * their transactions on it, so all statements share its connection rules.
     */
    private final RoomDatabase __db;
    /**
     * Reusable insert statement for one bean; insertSchedule drives it through insertAndReturnId
     * inside a transaction.
     */
    private final EntityInsertionAdapter<SGScheduleDaoBean> __insertionAdapterOfSGScheduleDaoBean;
    /**
     * Reusable delete statement keyed only on the bean's id; every other field of the bean passed
     * in is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<SGScheduleDaoBean> __deletionAdapterOfSGScheduleDaoBean;
    /**
     * Reusable update statement that rewrites all 23 columns of the row whose id matches the
     * bean's id.
     */
    private final EntityDeletionOrUpdateAdapter<SGScheduleDaoBean> __updateAdapterOfSGScheduleDaoBean;
    /**
     * Shared statement for deleteAll; each use must acquire it and then release it so the compiled
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Only defines SQL text and binding logic for the four holders; nothing runs against the
     * database while the DAO is being built.
     */
    public SGScheduleDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert holder: bind fills placeholders 1 to 23 in the same order as the column list in
        // createQuery, so adding or moving a column means changing both together.
        this.__insertionAdapterOfSGScheduleDaoBean = new EntityInsertionAdapter<SGScheduleDaoBean>(__db) {
            // Binds each field at its column position; boxed values that are null become SQL NULL,
            // strings go through bindString, numbers through bindLong, and booleans become 1 or 0.
            @Override
            public void bind(final SupportSQLiteStatement statement, final SGScheduleDaoBean entity) {
                // The id is bound with no null check; the SQL turns a value of 0 into NULL, so any
                // other value is inserted as given.
                statement.bindLong(1, entity.getId());
                // A null title is stored as NULL rather than an empty string, and the read methods
                // turn NULL back into null.
                if (entity.getScheduleTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getScheduleTitle());
                }
                // Start time is a boxed Long; when it is null the row is stored with NULL, and
                // queryScheduleByTime can never match such a row because every comparison with
                // NULL is unknown.
                if (entity.getStartDayTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStartDayTime());
                }
                // End time follows the same rule as start time: a null becomes NULL, and the
                // time-range query then only sees the row if its start condition alone could make
                // it match, which it cannot, since every branch also tests endDayTime.
                if (entity.getEndDayTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getEndDayTime());
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // the readers turn any non-zero value back into true.
                final int _tmp = entity.isAllDay() ? 1 : 0;
                statement.bindLong(5, _tmp);
                // Remind type is a boxed integer, so null is kept apart from 0 by binding NULL.
                if (entity.getRemindType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRemindType());
                }
                // The hour and minute reminder values are stored as text, not numbers, so they
                // come back exactly as the strings that were written.
                if (entity.getRemindHourTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRemindHourTime());
                }
                if (entity.getRemindMineTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRemindMineTime());
                }
                // Repeat content is text while repeat type below is a boxed integer; each is
                // stored as NULL when absent.
                if (entity.getRepeatContent() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRepeatContent());
                }
                if (entity.getRepeatType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRepeatType());
                }
                // Priority level is bound under the column name priorityleve, which must match the
                // name used in the SQL and in the readers.
                if (entity.getPriorityleve() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPriorityleve());
                }
                if (entity.getPriorityContent() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getPriorityContent());
                }
                // Project name is plain text; nothing here checks it against any other table.
                if (entity.getProjectName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProjectName());
                }
                // Both icon values are boxed integers and keep null as NULL, so a reader can tell
                // an unset icon from level 0.
                if (entity.getIconLevel() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getIconLevel());
                }
                if (entity.getIconColorLevel() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getIconColorLevel());
                }
                // Child tasks are held as a single text column; whatever structure the string
                // carries is not parsed here.
                if (entity.getChildTasks() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getChildTasks());
                }
                // The wait flag is stored as 1 or 0 in the same way as isAllDay.
                final int _tmp_1 = entity.isWaitTransact() ? 1 : 0;
                statement.bindLong(17, _tmp_1);
                // Images are a single text value per row, stored as NULL when absent.
                if (entity.getImages() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getImages());
                }
                // The postpone flag is stored as 1 or 0.
                final int _tmp_2 = entity.isPostpone() ? 1 : 0;
                statement.bindLong(19, _tmp_2);
                // The month view background is stored as text, with null kept as NULL.
                if (entity.getMonthViewBackground() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMonthViewBackground());
                }
                // The remark is free text, stored as NULL when absent.
                if (entity.getRemark() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getRemark());
                }
                // The completion flag is stored as 1 or 0 under the column name isComplate.
                final int _tmp_3 = entity.isComplate() ? 1 : 0;
                statement.bindLong(22, _tmp_3);
                // Creation time is a boxed Long; a null stays NULL and is read back as null, not
                // 0.
                if (entity.getCreatTime() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getCreatTime());
                }
            }

            // With OR IGNORE, a row that would break a constraint, such as a clash with an
            // existing id, is skipped without an error, and insertAndReturnId then returns -1
            // instead of a row id.
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the row gets a generated id
                return "INSERT OR IGNORE INTO `schedule` (`id`,`scheduleTitle`,`startDayTime`,`endDayTime`,`isAllDay`,`remindType`,`remindHourTime`,`remindMineTime`,`repeatContent`,`repeatType`,`priorityleve`,`priorityContent`,`projectName`,`iconLevel`,`iconColorLevel`,`childTasks`,`isWaitTransact`,`images`,`isPostpone`,`monthViewBackground`,`remark`,`isComplate`,`creatTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Delete holder: one placeholder, the id, so a row is removed only when its id equals the
        // bean's id.
        this.__deletionAdapterOfSGScheduleDaoBean = new EntityDeletionOrUpdateAdapter<SGScheduleDaoBean>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SGScheduleDaoBean entity) {
                // Only the id is bound; the rest of the bean can hold stale or empty values
                // without changing which row is deleted.
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                // With no row having that id, the statement affects zero rows and raises no error.
                return "DELETE FROM `schedule` WHERE `id` = ?";
            }
        };
        // Update holder: 24 placeholders, the 23 SET values followed by the id in the WHERE
        // clause.
        this.__updateAdapterOfSGScheduleDaoBean = new EntityDeletionOrUpdateAdapter<SGScheduleDaoBean>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SGScheduleDaoBean entity) {
                // Placeholder 1 sets the id column and placeholder 24 selects the row, and both
                // take the bean's id, so an update never moves a row to a new id.
                statement.bindLong(1, entity.getId());
                if (entity.getScheduleTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getScheduleTitle());
                }
                if (entity.getStartDayTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStartDayTime());
                }
                if (entity.getEndDayTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getEndDayTime());
                }
                // Booleans become 1 or 0 here as on insert, so the stored form stays the same
                // after an update.
                final int _tmp = entity.isAllDay() ? 1 : 0;
                statement.bindLong(5, _tmp);
                if (entity.getRemindType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRemindType());
                }
                if (entity.getRemindHourTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRemindHourTime());
                }
                if (entity.getRemindMineTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRemindMineTime());
                }
                if (entity.getRepeatContent() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRepeatContent());
                }
                if (entity.getRepeatType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRepeatType());
                }
                if (entity.getPriorityleve() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPriorityleve());
                }
                if (entity.getPriorityContent() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getPriorityContent());
                }
                if (entity.getProjectName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProjectName());
                }
                if (entity.getIconLevel() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getIconLevel());
                }
                if (entity.getIconColorLevel() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getIconColorLevel());
                }
                if (entity.getChildTasks() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getChildTasks());
                }
                final int _tmp_1 = entity.isWaitTransact() ? 1 : 0;
                statement.bindLong(17, _tmp_1);
                if (entity.getImages() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getImages());
                }
                final int _tmp_2 = entity.isPostpone() ? 1 : 0;
                statement.bindLong(19, _tmp_2);
                if (entity.getMonthViewBackground() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMonthViewBackground());
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getRemark());
                }
                final int _tmp_3 = entity.isComplate() ? 1 : 0;
                statement.bindLong(22, _tmp_3);
                if (entity.getCreatTime() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getCreatTime());
                }
                // The WHERE id binding must come last because it is the final placeholder in the
                // UPDATE text; binding it earlier would shift every column by one.
                statement.bindLong(24, entity.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception; a
                // missing id simply changes no rows and raises nothing.
                return "UPDATE OR ABORT `schedule` SET `id` = ?,`scheduleTitle` = ?,`startDayTime` = ?,`endDayTime` = ?,`isAllDay` = ?,`remindType` = ?,`remindHourTime` = ?,`remindMineTime` = ?,`repeatContent` = ?,`repeatType` = ?,`priorityleve` = ?,`priorityContent` = ?,`projectName` = ?,`iconLevel` = ?,`iconColorLevel` = ?,`childTasks` = ?,`isWaitTransact` = ?,`images` = ?,`isPostpone` = ?,`monthViewBackground` = ?,`remark` = ?,`isComplate` = ?,`creatTime` = ? WHERE `id` = ?";
            }
        };
        // Delete-all holder with no parameters; deleteAll is its only user here.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause every row in schedule is removed.
                final String _query = "DELETE  FROM schedule";
                return _query;
            }
        };
    }

    /**
     * Loads every row of schedule into a new list; with no ORDER BY the order is whatever SQLite
     * returns, and an empty table gives an empty list, not null.
     */
    @Override
    public Object queryScheduleAll(final Continuation<? super List<SGScheduleDaoBean>> $completion) {
        final String _sql = "SELECT * FROM schedule";
        // Takes a pooled query object sized for zero arguments; it is handed back in the finally
        // block once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag runs the read outside a transaction; CoroutinesRoom.execute resumes the
        // Continuation with the list the Callable returns.
        return CoroutinesRoom.execute(__db, false, new Callable<List<SGScheduleDaoBean>>() {
            @Override
            public List<SGScheduleDaoBean> call() throws Exception {
                // Runs the query with no cursor copy and no cancellation signal, so the cursor
                // must be closed here once read.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop, so the row
                    // mapping does not depend on the column order that SELECT * returns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfScheduleTitle = CursorUtil.getColumnIndex(_cursor, "scheduleTitle");
                    final int _cursorIndexOfStartDayTime = CursorUtil.getColumnIndex(_cursor, "startDayTime");
                    final int _cursorIndexOfEndDayTime = CursorUtil.getColumnIndex(_cursor, "endDayTime");
                    final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndex(_cursor, "isAllDay");
                    final int _cursorIndexOfRemindType = CursorUtil.getColumnIndex(_cursor, "remindType");
                    final int _cursorIndexOfRemindHourTime = CursorUtil.getColumnIndex(_cursor, "remindHourTime");
                    final int _cursorIndexOfRemindMineTime = CursorUtil.getColumnIndex(_cursor, "remindMineTime");
                    final int _cursorIndexOfRepeatContent = CursorUtil.getColumnIndex(_cursor, "repeatContent");
                    final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndex(_cursor, "repeatType");
                    final int _cursorIndexOfPriorityleve = CursorUtil.getColumnIndex(_cursor, "priorityleve");
                    final int _cursorIndexOfPriorityContent = CursorUtil.getColumnIndex(_cursor, "priorityContent");
                    final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "projectName");
                    final int _cursorIndexOfIconLevel = CursorUtil.getColumnIndex(_cursor, "iconLevel");
                    final int _cursorIndexOfIconColorLevel = CursorUtil.getColumnIndex(_cursor, "iconColorLevel");
                    final int _cursorIndexOfChildTasks = CursorUtil.getColumnIndex(_cursor, "childTasks");
                    final int _cursorIndexOfIsWaitTransact = CursorUtil.getColumnIndex(_cursor, "isWaitTransact");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndex(_cursor, "images");
                    final int _cursorIndexOfIsPostpone = CursorUtil.getColumnIndex(_cursor, "isPostpone");
                    final int _cursorIndexOfMonthViewBackground = CursorUtil.getColumnIndex(_cursor, "monthViewBackground");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndex(_cursor, "remark");
                    final int _cursorIndexOfIsComplate = CursorUtil.getColumnIndex(_cursor, "isComplate");
                    final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndex(_cursor, "creatTime");
                    // The list is presized to the cursor's row count, so adding each row does not
                    // grow the list.
                    final List<SGScheduleDaoBean> _result = new ArrayList<SGScheduleDaoBean>(_cursor.getCount());
                    // The cursor starts before the first row; moveToNext advances one row per pass
                    // and returns false after the last, which ends the loop.
                    while (_cursor.moveToNext()) {
                        final SGScheduleDaoBean _item;
                        _item = new SGScheduleDaoBean();
                        final int _tmpId;
                        // The id is read as an int with no null check, matching the bean's
                        // non-null id.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpScheduleTitle;
                        // Checking isNull first keeps NULL as null; a bare getString or getLong on
                        // a NULL column would not show the value was missing, since getLong
                        // returns 0 for it.
                        if (_cursor.isNull(_cursorIndexOfScheduleTitle)) {
                            _tmpScheduleTitle = null;
                        } else {
                            _tmpScheduleTitle = _cursor.getString(_cursorIndexOfScheduleTitle);
                        }
                        _item.setScheduleTitle(_tmpScheduleTitle);
                        final Long _tmpStartDayTime;
                        // For example, a row stored with NULL start time gives a bean whose start
                        // time is null, while a row storing 0 gives 0.
                        if (_cursor.isNull(_cursorIndexOfStartDayTime)) {
                            _tmpStartDayTime = null;
                        } else {
                            _tmpStartDayTime = _cursor.getLong(_cursorIndexOfStartDayTime);
                        }
                        _item.setStartDayTime(_tmpStartDayTime);
                        final Long _tmpEndDayTime;
                        if (_cursor.isNull(_cursorIndexOfEndDayTime)) {
                            _tmpEndDayTime = null;
                        } else {
                            _tmpEndDayTime = _cursor.getLong(_cursorIndexOfEndDayTime);
                        }
                        _item.setEndDayTime(_tmpEndDayTime);
                        final boolean _tmpIsAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
                        // Any non-zero stored value means true, so 1 gives true and 0 gives false;
                        // a NULL reads as 0 and so becomes false.
                        _tmpIsAllDay = _tmp != 0;
                        _item.setAllDay(_tmpIsAllDay);
                        final Integer _tmpRemindType;
                        // Boxed integer columns use getInt only after the NULL check, so an unset
                        // remind type stays null.
                        if (_cursor.isNull(_cursorIndexOfRemindType)) {
                            _tmpRemindType = null;
                        } else {
                            _tmpRemindType = _cursor.getInt(_cursorIndexOfRemindType);
                        }
                        _item.setRemindType(_tmpRemindType);
                        final String _tmpRemindHourTime;
                        if (_cursor.isNull(_cursorIndexOfRemindHourTime)) {
                            _tmpRemindHourTime = null;
                        } else {
                            _tmpRemindHourTime = _cursor.getString(_cursorIndexOfRemindHourTime);
                        }
                        _item.setRemindHourTime(_tmpRemindHourTime);
                        final String _tmpRemindMineTime;
                        if (_cursor.isNull(_cursorIndexOfRemindMineTime)) {
                            _tmpRemindMineTime = null;
                        } else {
                            _tmpRemindMineTime = _cursor.getString(_cursorIndexOfRemindMineTime);
                        }
                        _item.setRemindMineTime(_tmpRemindMineTime);
                        final String _tmpRepeatContent;
                        if (_cursor.isNull(_cursorIndexOfRepeatContent)) {
                            _tmpRepeatContent = null;
                        } else {
                            _tmpRepeatContent = _cursor.getString(_cursorIndexOfRepeatContent);
                        }
                        _item.setRepeatContent(_tmpRepeatContent);
                        final Integer _tmpRepeatType;
                        if (_cursor.isNull(_cursorIndexOfRepeatType)) {
                            _tmpRepeatType = null;
                        } else {
                            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
                        }
                        _item.setRepeatType(_tmpRepeatType);
                        final Integer _tmpPriorityleve;
                        if (_cursor.isNull(_cursorIndexOfPriorityleve)) {
                            _tmpPriorityleve = null;
                        } else {
                            _tmpPriorityleve = _cursor.getInt(_cursorIndexOfPriorityleve);
                        }
                        _item.setPriorityleve(_tmpPriorityleve);
                        final String _tmpPriorityContent;
                        if (_cursor.isNull(_cursorIndexOfPriorityContent)) {
                            _tmpPriorityContent = null;
                        } else {
                            _tmpPriorityContent = _cursor.getString(_cursorIndexOfPriorityContent);
                        }
                        _item.setPriorityContent(_tmpPriorityContent);
                        final String _tmpProjectName;
                        if (_cursor.isNull(_cursorIndexOfProjectName)) {
                            _tmpProjectName = null;
                        } else {
                            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
                        }
                        _item.setProjectName(_tmpProjectName);
                        final Integer _tmpIconLevel;
                        if (_cursor.isNull(_cursorIndexOfIconLevel)) {
                            _tmpIconLevel = null;
                        } else {
                            _tmpIconLevel = _cursor.getInt(_cursorIndexOfIconLevel);
                        }
                        _item.setIconLevel(_tmpIconLevel);
                        final Integer _tmpIconColorLevel;
                        if (_cursor.isNull(_cursorIndexOfIconColorLevel)) {
                            _tmpIconColorLevel = null;
                        } else {
                            _tmpIconColorLevel = _cursor.getInt(_cursorIndexOfIconColorLevel);
                        }
                        _item.setIconColorLevel(_tmpIconColorLevel);
                        final String _tmpChildTasks;
                        if (_cursor.isNull(_cursorIndexOfChildTasks)) {
                            _tmpChildTasks = null;
                        } else {
                            _tmpChildTasks = _cursor.getString(_cursorIndexOfChildTasks);
                        }
                        _item.setChildTasks(_tmpChildTasks);
                        final boolean _tmpIsWaitTransact;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWaitTransact);
                        // The wait flag is rebuilt from 0/1 the same way as isAllDay.
                        _tmpIsWaitTransact = _tmp_1 != 0;
                        _item.setWaitTransact(_tmpIsWaitTransact);
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        _item.setImages(_tmpImages);
                        final boolean _tmpIsPostpone;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPostpone);
                        // The postpone flag is rebuilt from 0/1.
                        _tmpIsPostpone = _tmp_2 != 0;
                        _item.setPostpone(_tmpIsPostpone);
                        final String _tmpMonthViewBackground;
                        if (_cursor.isNull(_cursorIndexOfMonthViewBackground)) {
                            _tmpMonthViewBackground = null;
                        } else {
                            _tmpMonthViewBackground = _cursor.getString(_cursorIndexOfMonthViewBackground);
                        }
                        _item.setMonthViewBackground(_tmpMonthViewBackground);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _item.setRemark(_tmpRemark);
                        final boolean _tmpIsComplate;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsComplate);
                        // The completion flag is rebuilt from 0/1.
                        _tmpIsComplate = _tmp_3 != 0;
                        _item.setComplate(_tmpIsComplate);
                        final Long _tmpCreatTime;
                        if (_cursor.isNull(_cursorIndexOfCreatTime)) {
                            _tmpCreatTime = null;
                        } else {
                            _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
                        }
                        _item.setCreatTime(_tmpCreatTime);
                        // Each row gets its own new bean, so beans in the list share no state.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Loads the row whose id equals the argument, or null when no row matches.
     */
    @Override
    public Object queryScheduleById(final int id,
            final Continuation<? super SGScheduleDaoBean> $completion) {
        final String _sql = "SELECT * FROM schedule WHERE id = ?";
        // Pooled query sized for one argument, filled just below before the work is handed to the
        // database.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long at placeholder 1, the only argument in the SQL.
        _statement.bindLong(_argIndex, id);
        // The false flag keeps this read outside a transaction, as with the other reads.
        return CoroutinesRoom.execute(__db, false, new Callable<SGScheduleDaoBean>() {
            @Override
            public SGScheduleDaoBean call() throws Exception {
                // The cursor comes back without copying and is closed in the finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name once, as in queryScheduleAll, before the single
                    // row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfScheduleTitle = CursorUtil.getColumnIndex(_cursor, "scheduleTitle");
                    final int _cursorIndexOfStartDayTime = CursorUtil.getColumnIndex(_cursor, "startDayTime");
                    final int _cursorIndexOfEndDayTime = CursorUtil.getColumnIndex(_cursor, "endDayTime");
                    final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndex(_cursor, "isAllDay");
                    final int _cursorIndexOfRemindType = CursorUtil.getColumnIndex(_cursor, "remindType");
                    final int _cursorIndexOfRemindHourTime = CursorUtil.getColumnIndex(_cursor, "remindHourTime");
                    final int _cursorIndexOfRemindMineTime = CursorUtil.getColumnIndex(_cursor, "remindMineTime");
                    final int _cursorIndexOfRepeatContent = CursorUtil.getColumnIndex(_cursor, "repeatContent");
                    final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndex(_cursor, "repeatType");
                    final int _cursorIndexOfPriorityleve = CursorUtil.getColumnIndex(_cursor, "priorityleve");
                    final int _cursorIndexOfPriorityContent = CursorUtil.getColumnIndex(_cursor, "priorityContent");
                    final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "projectName");
                    final int _cursorIndexOfIconLevel = CursorUtil.getColumnIndex(_cursor, "iconLevel");
                    final int _cursorIndexOfIconColorLevel = CursorUtil.getColumnIndex(_cursor, "iconColorLevel");
                    final int _cursorIndexOfChildTasks = CursorUtil.getColumnIndex(_cursor, "childTasks");
                    final int _cursorIndexOfIsWaitTransact = CursorUtil.getColumnIndex(_cursor, "isWaitTransact");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndex(_cursor, "images");
                    final int _cursorIndexOfIsPostpone = CursorUtil.getColumnIndex(_cursor, "isPostpone");
                    final int _cursorIndexOfMonthViewBackground = CursorUtil.getColumnIndex(_cursor, "monthViewBackground");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndex(_cursor, "remark");
                    final int _cursorIndexOfIsComplate = CursorUtil.getColumnIndex(_cursor, "isComplate");
                    final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndex(_cursor, "creatTime");
                    final SGScheduleDaoBean _result;
                    // Only the first row is read; if more than one row had the same id, the rest
                    // would be skipped.
                    if (_cursor.moveToFirst()) {
                        _result = new SGScheduleDaoBean();
                        final int _tmpId;
                        // The id is read as an int with no null check, as in the list readers.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpScheduleTitle;
                        if (_cursor.isNull(_cursorIndexOfScheduleTitle)) {
                            _tmpScheduleTitle = null;
                        } else {
                            _tmpScheduleTitle = _cursor.getString(_cursorIndexOfScheduleTitle);
                        }
                        _result.setScheduleTitle(_tmpScheduleTitle);
                        final Long _tmpStartDayTime;
                        if (_cursor.isNull(_cursorIndexOfStartDayTime)) {
                            _tmpStartDayTime = null;
                        } else {
                            _tmpStartDayTime = _cursor.getLong(_cursorIndexOfStartDayTime);
                        }
                        _result.setStartDayTime(_tmpStartDayTime);
                        final Long _tmpEndDayTime;
                        if (_cursor.isNull(_cursorIndexOfEndDayTime)) {
                            _tmpEndDayTime = null;
                        } else {
                            _tmpEndDayTime = _cursor.getLong(_cursorIndexOfEndDayTime);
                        }
                        _result.setEndDayTime(_tmpEndDayTime);
                        final boolean _tmpIsAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
                        // Any non-zero stored value gives true, as in the list readers.
                        _tmpIsAllDay = _tmp != 0;
                        _result.setAllDay(_tmpIsAllDay);
                        final Integer _tmpRemindType;
                        if (_cursor.isNull(_cursorIndexOfRemindType)) {
                            _tmpRemindType = null;
                        } else {
                            _tmpRemindType = _cursor.getInt(_cursorIndexOfRemindType);
                        }
                        _result.setRemindType(_tmpRemindType);
                        final String _tmpRemindHourTime;
                        if (_cursor.isNull(_cursorIndexOfRemindHourTime)) {
                            _tmpRemindHourTime = null;
                        } else {
                            _tmpRemindHourTime = _cursor.getString(_cursorIndexOfRemindHourTime);
                        }
                        _result.setRemindHourTime(_tmpRemindHourTime);
                        final String _tmpRemindMineTime;
                        if (_cursor.isNull(_cursorIndexOfRemindMineTime)) {
                            _tmpRemindMineTime = null;
                        } else {
                            _tmpRemindMineTime = _cursor.getString(_cursorIndexOfRemindMineTime);
                        }
                        _result.setRemindMineTime(_tmpRemindMineTime);
                        final String _tmpRepeatContent;
                        if (_cursor.isNull(_cursorIndexOfRepeatContent)) {
                            _tmpRepeatContent = null;
                        } else {
                            _tmpRepeatContent = _cursor.getString(_cursorIndexOfRepeatContent);
                        }
                        _result.setRepeatContent(_tmpRepeatContent);
                        final Integer _tmpRepeatType;
                        if (_cursor.isNull(_cursorIndexOfRepeatType)) {
                            _tmpRepeatType = null;
                        } else {
                            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
                        }
                        _result.setRepeatType(_tmpRepeatType);
                        final Integer _tmpPriorityleve;
                        if (_cursor.isNull(_cursorIndexOfPriorityleve)) {
                            _tmpPriorityleve = null;
                        } else {
                            _tmpPriorityleve = _cursor.getInt(_cursorIndexOfPriorityleve);
                        }
                        _result.setPriorityleve(_tmpPriorityleve);
                        final String _tmpPriorityContent;
                        if (_cursor.isNull(_cursorIndexOfPriorityContent)) {
                            _tmpPriorityContent = null;
                        } else {
                            _tmpPriorityContent = _cursor.getString(_cursorIndexOfPriorityContent);
                        }
                        _result.setPriorityContent(_tmpPriorityContent);
                        final String _tmpProjectName;
                        if (_cursor.isNull(_cursorIndexOfProjectName)) {
                            _tmpProjectName = null;
                        } else {
                            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
                        }
                        _result.setProjectName(_tmpProjectName);
                        final Integer _tmpIconLevel;
                        if (_cursor.isNull(_cursorIndexOfIconLevel)) {
                            _tmpIconLevel = null;
                        } else {
                            _tmpIconLevel = _cursor.getInt(_cursorIndexOfIconLevel);
                        }
                        _result.setIconLevel(_tmpIconLevel);
                        final Integer _tmpIconColorLevel;
                        if (_cursor.isNull(_cursorIndexOfIconColorLevel)) {
                            _tmpIconColorLevel = null;
                        } else {
                            _tmpIconColorLevel = _cursor.getInt(_cursorIndexOfIconColorLevel);
                        }
                        _result.setIconColorLevel(_tmpIconColorLevel);
                        final String _tmpChildTasks;
                        if (_cursor.isNull(_cursorIndexOfChildTasks)) {
                            _tmpChildTasks = null;
                        } else {
                            _tmpChildTasks = _cursor.getString(_cursorIndexOfChildTasks);
                        }
                        _result.setChildTasks(_tmpChildTasks);
                        final boolean _tmpIsWaitTransact;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWaitTransact);
                        _tmpIsWaitTransact = _tmp_1 != 0;
                        _result.setWaitTransact(_tmpIsWaitTransact);
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        _result.setImages(_tmpImages);
                        final boolean _tmpIsPostpone;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPostpone);
                        _tmpIsPostpone = _tmp_2 != 0;
                        _result.setPostpone(_tmpIsPostpone);
                        final String _tmpMonthViewBackground;
                        if (_cursor.isNull(_cursorIndexOfMonthViewBackground)) {
                            _tmpMonthViewBackground = null;
                        } else {
                            _tmpMonthViewBackground = _cursor.getString(_cursorIndexOfMonthViewBackground);
                        }
                        _result.setMonthViewBackground(_tmpMonthViewBackground);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _result.setRemark(_tmpRemark);
                        final boolean _tmpIsComplate;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsComplate);
                        _tmpIsComplate = _tmp_3 != 0;
                        _result.setComplate(_tmpIsComplate);
                        final Long _tmpCreatTime;
                        if (_cursor.isNull(_cursorIndexOfCreatTime)) {
                            _tmpCreatTime = null;
                        } else {
                            _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
                        }
                        _result.setCreatTime(_tmpCreatTime);
                    } else {
                        // An empty cursor leaves the result null, so callers must handle a missing
                        // schedule rather than expect an empty bean.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns rows whose span overlaps the inclusive range from startTime to endTime; rows with a
     * NULL start or end time never match.
     */
    @Override
    public Object queryScheduleByTime(final long startTime, final long endTime,
            final Continuation<? super List<SGScheduleDaoBean>> $completion) {
        // The first group matches rows starting at or before the range start and ending in the
        // range or after it; the second matches rows starting inside the range. With startTime 100
        // and endTime 200, a row from 50 to 150 and one from 150 to 300 match, while rows from 50
        // to 90 or from 250 to 400 do not.
        final String _sql = "SELECT * FROM schedule WHERE (startDayTime <= ?  and ((endDayTime <= ? and endDayTime>=?) or endDayTime >= ?)) or (startDayTime >= ? and startDayTime<=? and ((endDayTime <= ? and endDayTime>=?) or endDayTime >= ?))";
        // The query object is sized for nine arguments, one for each placeholder in the SQL, so
        // adding or removing a placeholder means changing this count too.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
        // The range bounds fill the nine placeholders in query order
        int _argIndex = 1;
        // Placeholders 1 to 4 belong to the first group: start at or before startTime, and end
        // either between startTime and endTime or at or after endTime.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 5;
        // Placeholders 5 and 6 bound the second group's start between startTime and endTime,
        // inclusive at both ends.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 6;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 7;
        // Placeholders 7 and 8 swap order, end time before start time, because this part of the
        // SQL tests endDayTime <= ? before endDayTime >= ?.
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 8;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 9;
        // The last placeholder lets a row starting in range also match when it ends at or after
        // endTime; with endTime 200, a row ending at 200 passes both this test and the one above.
        _statement.bindLong(_argIndex, endTime);
        // Runs outside a transaction like the other reads; the list may be empty but is never
        // null.
        return CoroutinesRoom.execute(__db, false, new Callable<List<SGScheduleDaoBean>>() {
            @Override
            public List<SGScheduleDaoBean> call() throws Exception {
                // The cursor holds only the rows the WHERE clause kept, and is closed in the
                // finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, as in the other readers.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfScheduleTitle = CursorUtil.getColumnIndex(_cursor, "scheduleTitle");
                    final int _cursorIndexOfStartDayTime = CursorUtil.getColumnIndex(_cursor, "startDayTime");
                    final int _cursorIndexOfEndDayTime = CursorUtil.getColumnIndex(_cursor, "endDayTime");
                    final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndex(_cursor, "isAllDay");
                    final int _cursorIndexOfRemindType = CursorUtil.getColumnIndex(_cursor, "remindType");
                    final int _cursorIndexOfRemindHourTime = CursorUtil.getColumnIndex(_cursor, "remindHourTime");
                    final int _cursorIndexOfRemindMineTime = CursorUtil.getColumnIndex(_cursor, "remindMineTime");
                    final int _cursorIndexOfRepeatContent = CursorUtil.getColumnIndex(_cursor, "repeatContent");
                    final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndex(_cursor, "repeatType");
                    final int _cursorIndexOfPriorityleve = CursorUtil.getColumnIndex(_cursor, "priorityleve");
                    final int _cursorIndexOfPriorityContent = CursorUtil.getColumnIndex(_cursor, "priorityContent");
                    final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "projectName");
                    final int _cursorIndexOfIconLevel = CursorUtil.getColumnIndex(_cursor, "iconLevel");
                    final int _cursorIndexOfIconColorLevel = CursorUtil.getColumnIndex(_cursor, "iconColorLevel");
                    final int _cursorIndexOfChildTasks = CursorUtil.getColumnIndex(_cursor, "childTasks");
                    final int _cursorIndexOfIsWaitTransact = CursorUtil.getColumnIndex(_cursor, "isWaitTransact");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndex(_cursor, "images");
                    final int _cursorIndexOfIsPostpone = CursorUtil.getColumnIndex(_cursor, "isPostpone");
                    final int _cursorIndexOfMonthViewBackground = CursorUtil.getColumnIndex(_cursor, "monthViewBackground");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndex(_cursor, "remark");
                    final int _cursorIndexOfIsComplate = CursorUtil.getColumnIndex(_cursor, "isComplate");
                    final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndex(_cursor, "creatTime");
                    // The list is presized to the number of matching rows.
                    final List<SGScheduleDaoBean> _result = new ArrayList<SGScheduleDaoBean>(_cursor.getCount());
                    // Each pass copies one matching row into a new bean; the order is not defined
                    // because the query has no ORDER BY.
                    while (_cursor.moveToNext()) {
                        final SGScheduleDaoBean _item;
                        _item = new SGScheduleDaoBean();
                        final int _tmpId;
                        // The id is read as an int with no null check.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpScheduleTitle;
                        if (_cursor.isNull(_cursorIndexOfScheduleTitle)) {
                            _tmpScheduleTitle = null;
                        } else {
                            _tmpScheduleTitle = _cursor.getString(_cursorIndexOfScheduleTitle);
                        }
                        _item.setScheduleTitle(_tmpScheduleTitle);
                        final Long _tmpStartDayTime;
                        if (_cursor.isNull(_cursorIndexOfStartDayTime)) {
                            _tmpStartDayTime = null;
                        } else {
                            // Start and end times are read back as boxed values; given the WHERE
                            // clause, neither can be NULL for a row returned here.
                            _tmpStartDayTime = _cursor.getLong(_cursorIndexOfStartDayTime);
                        }
                        _item.setStartDayTime(_tmpStartDayTime);
                        final Long _tmpEndDayTime;
                        if (_cursor.isNull(_cursorIndexOfEndDayTime)) {
                            _tmpEndDayTime = null;
                        } else {
                            _tmpEndDayTime = _cursor.getLong(_cursorIndexOfEndDayTime);
                        }
                        _item.setEndDayTime(_tmpEndDayTime);
                        final boolean _tmpIsAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
                        // A stored non-zero value gives true.
                        _tmpIsAllDay = _tmp != 0;
                        _item.setAllDay(_tmpIsAllDay);
                        final Integer _tmpRemindType;
                        if (_cursor.isNull(_cursorIndexOfRemindType)) {
                            _tmpRemindType = null;
                        } else {
                            _tmpRemindType = _cursor.getInt(_cursorIndexOfRemindType);
                        }
                        _item.setRemindType(_tmpRemindType);
                        final String _tmpRemindHourTime;
                        if (_cursor.isNull(_cursorIndexOfRemindHourTime)) {
                            _tmpRemindHourTime = null;
                        } else {
                            _tmpRemindHourTime = _cursor.getString(_cursorIndexOfRemindHourTime);
                        }
                        _item.setRemindHourTime(_tmpRemindHourTime);
                        final String _tmpRemindMineTime;
                        if (_cursor.isNull(_cursorIndexOfRemindMineTime)) {
                            _tmpRemindMineTime = null;
                        } else {
                            _tmpRemindMineTime = _cursor.getString(_cursorIndexOfRemindMineTime);
                        }
                        _item.setRemindMineTime(_tmpRemindMineTime);
                        final String _tmpRepeatContent;
                        if (_cursor.isNull(_cursorIndexOfRepeatContent)) {
                            _tmpRepeatContent = null;
                        } else {
                            _tmpRepeatContent = _cursor.getString(_cursorIndexOfRepeatContent);
                        }
                        _item.setRepeatContent(_tmpRepeatContent);
                        final Integer _tmpRepeatType;
                        if (_cursor.isNull(_cursorIndexOfRepeatType)) {
                            _tmpRepeatType = null;
                        } else {
                            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
                        }
                        _item.setRepeatType(_tmpRepeatType);
                        final Integer _tmpPriorityleve;
                        if (_cursor.isNull(_cursorIndexOfPriorityleve)) {
                            _tmpPriorityleve = null;
                        } else {
                            _tmpPriorityleve = _cursor.getInt(_cursorIndexOfPriorityleve);
                        }
                        _item.setPriorityleve(_tmpPriorityleve);
                        final String _tmpPriorityContent;
                        if (_cursor.isNull(_cursorIndexOfPriorityContent)) {
                            _tmpPriorityContent = null;
                        } else {
                            _tmpPriorityContent = _cursor.getString(_cursorIndexOfPriorityContent);
                        }
                        _item.setPriorityContent(_tmpPriorityContent);
                        final String _tmpProjectName;
                        if (_cursor.isNull(_cursorIndexOfProjectName)) {
                            _tmpProjectName = null;
                        } else {
                            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
                        }
                        _item.setProjectName(_tmpProjectName);
                        final Integer _tmpIconLevel;
                        if (_cursor.isNull(_cursorIndexOfIconLevel)) {
                            _tmpIconLevel = null;
                        } else {
                            _tmpIconLevel = _cursor.getInt(_cursorIndexOfIconLevel);
                        }
                        _item.setIconLevel(_tmpIconLevel);
                        final Integer _tmpIconColorLevel;
                        if (_cursor.isNull(_cursorIndexOfIconColorLevel)) {
                            _tmpIconColorLevel = null;
                        } else {
                            _tmpIconColorLevel = _cursor.getInt(_cursorIndexOfIconColorLevel);
                        }
                        _item.setIconColorLevel(_tmpIconColorLevel);
                        final String _tmpChildTasks;
                        if (_cursor.isNull(_cursorIndexOfChildTasks)) {
                            _tmpChildTasks = null;
                        } else {
                            _tmpChildTasks = _cursor.getString(_cursorIndexOfChildTasks);
                        }
                        _item.setChildTasks(_tmpChildTasks);
                        final boolean _tmpIsWaitTransact;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWaitTransact);
                        _tmpIsWaitTransact = _tmp_1 != 0;
                        _item.setWaitTransact(_tmpIsWaitTransact);
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        _item.setImages(_tmpImages);
                        final boolean _tmpIsPostpone;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPostpone);
                        _tmpIsPostpone = _tmp_2 != 0;
                        _item.setPostpone(_tmpIsPostpone);
                        final String _tmpMonthViewBackground;
                        if (_cursor.isNull(_cursorIndexOfMonthViewBackground)) {
                            _tmpMonthViewBackground = null;
                        } else {
                            _tmpMonthViewBackground = _cursor.getString(_cursorIndexOfMonthViewBackground);
                        }
                        _item.setMonthViewBackground(_tmpMonthViewBackground);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _item.setRemark(_tmpRemark);
                        final boolean _tmpIsComplate;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsComplate);
                        _tmpIsComplate = _tmp_3 != 0;
                        _item.setComplate(_tmpIsComplate);
                        final Long _tmpCreatTime;
                        if (_cursor.isNull(_cursorIndexOfCreatTime)) {
                            _tmpCreatTime = null;
                        } else {
                            _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
                        }
                        _item.setCreatTime(_tmpCreatTime);
                        // The filled bean is added in cursor order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Removes every row in schedule inside one transaction and gives back Unit once it has
     * committed.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom.execute to run the work as a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared delete-all statement; it is given back in the finally block
                // after the transaction ends.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                // The transaction is opened before the delete so that a failure rolls back rather
                // than leaving a part-done change.
                __db.beginTransaction();
                try {
                    // The count of deleted rows that executeUpdateDelete returns is dropped; an
                    // empty table gives zero and no error.
                    _stmt.executeUpdateDelete();
                    // Marking success before endTransaction is what makes the delete commit; if
                    // the delete throws, this line is skipped and endTransaction rolls it back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is released only after the transaction has ended, so it is not
                    // handed out again while still in use.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the row whose id equals the bean's id, inside a transaction; with no such row
     * nothing changes and no error is raised.
     */
    @Override
    public Object deleteSchedule(final SGScheduleDaoBean scheduleBean,
            final Continuation<? super Unit> $completion) {
        // Runs as a transaction, as every write here does.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the bean's id and runs the DELETE; the count of removed rows it
                    // returns is ignored.
                    __deletionAdapterOfSGScheduleDaoBean.handle(scheduleBean);
                    // Without this call endTransaction would roll back the delete.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts one bean and returns the new row id, or -1 when OR IGNORE skipped the row because of
     * a conflict.
     */
    @Override
    public Object insertSchedule(final SGScheduleDaoBean scheduleBean,
            final Continuation<? super Long> $completion) {
        // The result is passed to the Continuation as a boxed Long.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId binds the bean through the insertion adapter and returns
                    // the row id SQLite reports.
                    final Long _result = __insertionAdapterOfSGScheduleDaoBean.insertAndReturnId(scheduleBean);
                    // Marking success before endTransaction commits the insert; an exception skips
                    // this call and the insert is rolled back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Overwrites every column of the row with the bean's id, so a null field in the bean clears
     * that column to NULL; with no matching id nothing changes.
     */
    @Override
    public Object updateSchedule(final SGScheduleDaoBean scheduleBean,
            final Continuation<? super Unit> $completion) {
        // Runs as a transaction so the update commits or rolls back as a whole.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds all 24 placeholders from the bean and runs the UPDATE; the
                    // count of changed rows it returns is ignored.
                    __updateAdapterOfSGScheduleDaoBean.handle(scheduleBean);
                    // Marking success here commits the update when endTransaction runs; a
                    // constraint failure under OR ABORT throws first and the change is rolled
                    // back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
