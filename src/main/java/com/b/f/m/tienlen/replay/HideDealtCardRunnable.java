/*
 * Runnable that hides the sprite it was given; dealing creates one for each dealt card.
 */
package com.b.f.m.tienlen.replay;

import com.app.ui.Actor;

class HideDealtCardRunnable
  implements Runnable
{
  final DealCardsHandler handler;
  private final Actor sprite;
  
  HideDealtCardRunnable(DealCardsHandler handler, Actor sprite)
  {
    this.handler = handler;
    this.sprite = sprite;
  }
  
  @Override
  public void run()
  {
    this.sprite.setVisible(false);
  }
}
