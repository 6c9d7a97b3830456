package com.quarovo.student.ui.store.base;

/**
 * Common type of the items shown by the delegates of one list
 */
public interface IBaseItem {
}
