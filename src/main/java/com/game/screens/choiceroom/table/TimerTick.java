/*
 * Advances a player's countdown ring. Each call draws the arc from angle to 360 and then moves
 * angle on by step times dt. At 360 or beyond, angle returns to 0, both rings hide, and the "time"
 * task that setTimer scheduled is removed.
 */
package com.game.screens.choiceroom.table;

import com.ui.TaskCallback;

class TimerTick implements TaskCallback
{
    final PlayerPanel panel;
    
    private final float step;
    
    TimerTick(PlayerPanel panel, float step)
    {
        this.panel = panel;
        this.step = step;
    }
    
    @Override
    public void act(float dt)
    {
        panel.insideBorder.setAngles(panel.angle, 360f);
        panel.angle += step*dt;
        if (panel.angle >= 360.0f)
        {
            panel.angle = 0.0f;
            panel.insideBorder.setVisible(false);
            panel.border.setVisible(false);
            panel.group.unscheduleByKey("time");
        }
    }
}
